/*
 * Holds a pair of open and close time strings, parcelable and decodable from JSON by Moshi.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OpenHours(
        val closeTime: String,
        val openTime: String
) : Parcelable

/*
 * Carries a restaurant's name, id, optional closed and blocked messages and hours, parcelable for
 * Android and decodable from JSON by Moshi.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MiniRestaurant(
    val name: String,
    val id: String,
    val closedMessage: String?,
    val blockedMessage: String?,
    val hours: Hours
) : Parcelable

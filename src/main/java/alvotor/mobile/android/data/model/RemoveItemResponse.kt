/*
 * Moshi model for a removed item: its id from key itemId and the Currency cart total from key
 * total.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class RemoveItemResponse(@Json(name = "itemId") val itemId : String,
                               @Json(name = "total") val cartTotal : Currency)

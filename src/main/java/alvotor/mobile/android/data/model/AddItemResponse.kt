/*
 * Holds the reply to adding an item: the item's id, name, line total and quantity, its restId, and
 * the cart total read from the key total.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class AddItemResponse(
    @Json(name = "itemId") val id: String,
    @Json(name = "itemName") val itemName: String,
    @Json(name = "itemTotal") val itemTotal: Currency,
    @Json(name = "qty", ) val quantity: Int,
    @Json(name = "restId") val restId: String,
    @Json(name = "total") val cartTotal: Currency
)

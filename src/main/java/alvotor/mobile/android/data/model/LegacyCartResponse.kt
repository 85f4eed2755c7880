/*
 * Models the whole cart response: restaurants with their items, cart totals, and the count and
 * price of utensils.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class LegacyCartResponse(
    @Json(name = "cart")
    val cart: List<LegacyCartRestaurant>,

    @Json(name = "totals")
    val totals: LegacyCartTotals,

    @Json(name = "utensilsAvailable")
    val utensilsAvailable: Int,

    @Json(name = "utensilsPrice")
    val utensilsPrice: Currency
)

/*
 * Groups one restaurant's cart items under its id and name, as decoded from the cart response.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyCartRestaurant(
    @Json(name = "restid")
    val id: Int,

    @Json(name = "rest_name")
    val name: String,

    @Json(name = "menu")
    val items: List<LegacyCartItem>,
)

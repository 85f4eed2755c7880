/*
 * Groups a cart's items under one restaurant, along with that restaurant's price and comment.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import alvotor.mobile.android.utils.Currency

/**
 * The JSON key restName fills restaurantName, and price must be present here, unlike in
 * CartItemOption.
 */
@Serializable
data class CartRestaurant(
    @SerialName("restid") val restid: String,
    @SerialName("restName") val restaurantName: String,
    val price: Currency,
    val comment: String,
    val items: List<CartItem>
)

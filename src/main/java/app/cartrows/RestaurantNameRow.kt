/*
 * Cart row that carries only a cart restaurant's name, typed RESTAURANT_NAME.
 */
package app.cartrows

import alvotor.mobile.android.data.model.CartRestaurant

class RestaurantNameRow(cartRestaurant: CartRestaurant) : CartRow() {
    override val type = CartRowType.RESTAURANT_NAME
    val restaurantName = cartRestaurant.restaurantName
}

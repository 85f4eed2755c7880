/*
 * Food item row: the quantity in parentheses ahead of the item name, plus the display price.
 */
package app.cartrows

import alvotor.mobile.android.data.model.CartItem

class FoodItemRow(cartItem: CartItem) : CartRow() {
    override val type = CartRowType.FOOD_ITEM
    val label = "(${cartItem.quantity}) ${cartItem.item}"
    val price = cartItem.price.toDisplayString()
}

/*
 * Item option row: a dash-prefixed label, and price text left empty when the option has none.
 */
package app.cartrows

import alvotor.mobile.android.data.model.CartItemOption

class CartItemOptionRow(cartItemOption: CartItemOption) : CartRow() {
    override val type = CartRowType.ITEM_OPTION
    val label = "- ${cartItemOption.option}"
    val price = cartItemOption.price?.toDisplayString() ?: ""
}

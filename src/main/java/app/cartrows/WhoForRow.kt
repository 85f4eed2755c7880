/*
 * Cart row holding whom a cart item is for, typed WHO_FOR.
 */
package app.cartrows

import alvotor.mobile.android.data.model.CartItem

class WhoForRow(item: CartItem) : CartRow() {
    override val type = CartRowType.WHO_FOR
    val whoFor = item.whoFor
}

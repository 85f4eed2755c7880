/*
 * Cart row holding one cart item's comment under the COMMENT type.
 */
package app.cartrows

import alvotor.mobile.android.data.model.CartItem

class CommentRow(item: CartItem) : CartRow() {
    override val type = CartRowType.COMMENT
    val comment = item.comment
}

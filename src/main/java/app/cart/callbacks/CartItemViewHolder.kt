/*
 * Holds three child views of a cart item view, each found once by ID when the holder is built.
 */
package app.cart.callbacks

import android.view.View
import android.widget.TextView
import alvotor.mobile.android.R

class CartItemViewHolder(view: View) {
    val deleteButton = view.findViewById<View>(R.id.deleteButton)
    val textView: TextView = view.findViewById(R.id.textView)
    val priceLabel = view.findViewById<TextView>(R.id.priceLabel)
}

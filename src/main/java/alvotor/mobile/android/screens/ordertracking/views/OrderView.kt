/*
 * Inflates order_view, finds the cart and its label, and wraps them in a CartViewBinding. bind
 * passes the list of cart restaurants on to the cart view and leaves the label unchanged.
 */
package alvotor.mobile.android.screens.ordertracking.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.CartViewBinding
import alvotor.mobile.android.R
import alvotor.mobile.android.views.cartview.CartView
import alvotor.mobile.android.data.model.CartRestaurant

class OrderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: CartViewBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.order_view, this)
        // Look up the inflated children; the first missing one fails with its resource name
        val cart = ViewBindings.findChildViewById<CartView>(this, R.id.cart_view)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.cart_view))
        val orderLabel = ViewBindings.findChildViewById<TextView>(this, R.id.order_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.order_label))
        binding = CartViewBinding(this as View, cart, orderLabel)
    }

    /**
     * The binding's cart view, which bind casts to CartView before calling its data setter.
     */
    val cartView get() = binding.cartView

    /**
     * Hands over the whole list on each call; the cast throws ClassCastException if the bound view
     * is not a CartView.
     */
    fun bind(restaurants: List<CartRestaurant>) {
        (cartView as CartView).setCartViewData(restaurants)
    }
}

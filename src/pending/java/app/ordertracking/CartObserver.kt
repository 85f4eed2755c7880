/*
 * Observer that hands each emitted list of displayable items to the cart summary's cart view.
 */
package app.ordertracking

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment

internal class CartObserver(val fragment: OrderTrackingFragment) : Observer<List<*>> {
    override fun onChanged(displayables: List<*>) {
        fragment.binding.cartSummaryView.cartView.setCartViewData(displayables)
    }
}

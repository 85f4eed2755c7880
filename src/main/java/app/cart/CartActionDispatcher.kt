package app.cart

import android.widget.Toast
import app.callbacks.CartRepository
import alvotor.mobile.android.data.model.Cart
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.data.model.LegacyCartResponse
import alvotor.mobile.android.screens.cart.CartFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The cart's kinds of the app's merged callback `app.callbacks.ActionDispatcher` (still pending),
 * under the same (target, type) shape: accept 0 takes a loaded cart's item count, total and coupon
 * into the repository's cart; accept 2 reports a failed removal; run 1 hides the progress.
 */
class CartActionDispatcher(private val target: Any, private val type: Int) : Consumer<Any?>, Action {

    override fun accept(item: Any?) {
        if (type == 0) {
            val cartRepository = target as CartRepository
            val cart = item as LegacyCartResponse
            // The item count sums quantities across every restaurant in the cart.
            val itemCount = cart.cart.sumOf { restaurant -> restaurant.items.sumOf { it.quantity } }
            val discount = cart.totals.coupon
            // A non-zero discount from the server means a coupon is applied: the local coupon
            // takes the server's amount, or a generic one labelled "Coupon" is made.
            val cartCoupon = if (discount != null && discount.toDouble() != 0.0) {
                cartRepository.cart.coupon?.copy(value = discount, isApplied = true)
                    ?: Coupon("Coupon", discount, true, false)
            } else {
                cartRepository.cart.coupon
            }
            cartRepository.cart = cartRepository.cart.copy(cartTotal = cart.totals.total, totalItems = itemCount, coupon = cartCoupon)
        } else {
            val cartFragment = target as CartFragment
            Timber.e(item as Throwable)
            Toast.makeText(cartFragment.context, "There was an issue removing item from cart.", Toast.LENGTH_LONG).show()
        }
    }

    override fun run() {
        (target as CartFragment).hideProgress()
    }
}

/*
 * Handles a coupon result: the fragment's in-flight flag is cleared either way, then success
 * refreshes the cart and failure toasts the error's localized message.
 */
package app.cart.callbacks

import android.widget.Toast
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.screens.cart.CartFragment

class CouponResultHandler(val fragment: CartFragment) : Function1<Result<Coupon>, Unit> {
    override fun invoke(result: Result<Coupon>) {
        fragment.requestInFlight = false
        result.onSuccess { fragment.refreshCart() }
            .onFailure { Toast.makeText(fragment.context, it.localizedMessage, Toast.LENGTH_LONG).show() }
    }
}

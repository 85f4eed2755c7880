/*
 * Handles the outcome of applying a gift card: the in-flight flag is cleared first so a new
 * request may start, success refreshes the cart, and failure shows a long snackbar on the
 * fragment's root view.
 */
package app.cart.callbacks

import com.google.android.material.snackbar.Snackbar
import alvotor.mobile.android.data.model.GiftCard
import alvotor.mobile.android.screens.cart.CartFragment

class GiftCardResultHandler(val fragment: CartFragment) : Function1<Result<GiftCard>, Unit> {
    override fun invoke(result: Result<GiftCard>) {
        fragment.requestInFlight = false
        result.onSuccess { fragment.refreshCart() }
            .onFailure {
                val message = it.localizedMessage
                // A failure without a localized message falls back to the fixed text.
                if (message != null) {
                    Snackbar.make(
                        fragment.binding.root,
                        message,
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    Snackbar.make(
                        fragment.binding.root,
                        "There was an error applying gift card",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
    }
}

/*
 * Handles the result of removing a gift card: the in-flight flag is cleared whatever happened,
 * then success refreshes the cart and failure shows a fixed toast ignoring the error's message.
 */
package app.cart.callbacks

import android.widget.Toast
import alvotor.mobile.android.screens.cart.CartFragment

class RemoveGiftCardResultHandler(val fragment: CartFragment) : Function1<Result<Unit>, Unit> {
    override fun invoke(result: Result<Unit>) {
        fragment.requestInFlight = false
        result.onSuccess { fragment.refreshCart() }
            .onFailure {
                Toast.makeText(
                    fragment.context,
                    "There was an issue removing gift card",
                    Toast.LENGTH_LONG
                ).show()
            }
    }
}

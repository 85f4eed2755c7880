/*
 * Handles the result of adding utensils: the in-flight flag is cleared first, success refreshes
 * the cart, and failure shows a long snackbar on the fragment's root view.
 */
package app.cart.callbacks

import com.google.android.material.snackbar.Snackbar
import alvotor.mobile.android.screens.cart.CartFragment

class UtensilsResultHandler(val fragment: CartFragment) : Function1<Result<Unit>, Unit> {
    override fun invoke(result: Result<Unit>) {
        fragment.requestInFlight = false
        result.onSuccess { fragment.refreshCart() }
            .onFailure {
                val message = it.localizedMessage
                // Without a localized message the fixed text about adding utensils is shown
                // instead.
                if (message != null) {
                    Snackbar.make(
                        fragment.binding.root,
                        message,
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    Snackbar.make(
                        fragment.binding.root,
                        "There was an error adding utensils",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
    }
}

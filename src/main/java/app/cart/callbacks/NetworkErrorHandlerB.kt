/*
 * Error callback that clears the fragment's in-flight flag so later requests can start, then
 * toasts the throwable's message as a network issue.
 */
package app.cart.callbacks

import android.widget.Toast
import alvotor.mobile.android.screens.cart.CartFragment

class NetworkErrorHandlerB(val fragment: CartFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        fragment.requestInFlight = false
        Toast.makeText(
            fragment.context,
            "There was a network issue: ${error.message}",
            Toast.LENGTH_LONG
        ).show()
    }
}

/*
 * Error callback clearing the in-flight flag before toasting the message; a throwable without a
 * message shows the text null.
 */
package app.cart.callbacks

import android.widget.Toast
import alvotor.mobile.android.screens.cart.CartFragment

class NetworkErrorHandlerF(val fragment: CartFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        fragment.requestInFlight = false
        Toast.makeText(
            fragment.context,
            "There was a network issue: ${error.message}",
            Toast.LENGTH_LONG
        ).show()
    }
}

package app.cart.callbacks

import android.widget.Toast
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * `onError` callback: ends the running request and shows the error.
 */
class NetworkErrorHandler(val fragment: CartFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Cleared before the toast, so the next request is accepted again.
        fragment.requestInFlight = false
        Toast.makeText(
            fragment.context,
            "There was a network issue: ${error.message}",
            Toast.LENGTH_LONG
        ).show()
    }
}

/*
 * Callback for the min fee update request. Both paths first hide the loading view and clear the
 * in-flight flag. On success, the answer body is parsed as JSON to choose between refreshing the
 * cart and showing a toast.
 */
package app.cart.callbacks

import android.widget.Toast
import timber.log.Timber
import app.core.ErrorReporter
import org.json.JSONObject
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * Handles the answer to the min fee update: refreshes the cart on success,
 * shows a toast when the answer holds errors or the request failed.
 */
class MinFeeUpdateListener(val fragment: CartFragment) : ErrorReporter.ResultCallback {
    override fun onSuccess(s: String) {
        fragment.hideLoading()
        fragment.requestInFlight = false
        // A body that isn't a JSON object, such as plain text, makes JSONObject throw, as does any
        // exception from refreshCart; both land in the catch, which logs and shows the network
        // toast.
        try {
            val updateCartJson = JSONObject(s)
            if (updateCartJson.has("errors")) {
                Toast.makeText(
                    fragment.context,
                    "There was an issue updating min fee",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                fragment.refreshCart()
            }
        } catch (e: Exception) {
            Timber.e(e)
            Toast.makeText(
                fragment.context,
                "There was a network issue: ${e.message}",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onFailure(e: Exception) {
        Timber.e(e)
        fragment.hideLoading()
        fragment.requestInFlight = false
        Toast.makeText(
            fragment.context,
            "There was a network issue: ${e.message}",
            Toast.LENGTH_LONG
        ).show()
    }
}

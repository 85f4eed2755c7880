/*
 * Snackbar callback that adds a "Retry" action, whose clicks go to a LocationClickListener bound
 * to the fragment.
 */
package alvotor.mobile.android.screens.getmylocation

import com.google.android.material.snackbar.Snackbar
import app.location.LocationClickListener

class RetrySnackbarAction(val fragment: GetMyLocationFragment): (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        snackbar.setAction("Retry", LocationClickListener(fragment, 1))
    }
}

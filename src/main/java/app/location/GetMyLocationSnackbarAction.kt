/*
 * Adds a "Retry" action to a snackbar that runs a ClickHandler made for this fragment with
 * argument 6.
 */
package app.location

import com.google.android.material.snackbar.Snackbar
import app.ui.ClickHandler
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment

class GetMyLocationSnackbarAction(
    private val fragment: GetMyLocationFragment
) : (Snackbar) -> Unit {

    override fun invoke(snackbar: Snackbar) {
        snackbar.setAction("Retry", ClickHandler(fragment, 6))
    }
}

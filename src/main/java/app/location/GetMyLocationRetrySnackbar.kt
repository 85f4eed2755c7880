/*
 * Adds a "Retry" action to a snackbar that runs a SaveLocationClickListener made for this fragment
 * with argument 1.
 */
package app.location

import com.google.android.material.snackbar.Snackbar
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment

class GetMyLocationRetrySnackbar(
    private val fragment: GetMyLocationFragment
) : (Snackbar) -> Unit {

    override fun invoke(snackbar: Snackbar) {
        snackbar.setAction("Retry", SaveLocationClickListener(fragment, 1))
    }
}

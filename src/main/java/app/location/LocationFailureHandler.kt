/*
 * On any error, shows the failed-to-get-location snackbar and keeps it in the fragment's snackbar
 * field for later use.
 */
package app.location

import app.extensions.showSnackbar
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment

class LocationFailureHandler(
    private val fragment: GetMyLocationFragment
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        fragment.snackbar = fragment.showSnackbar(R.string.failed_to_get_location)
    }
}

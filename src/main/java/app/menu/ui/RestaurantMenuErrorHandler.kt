/*
 * Handles a failed menu load by hiding the fragment's loading state, and logs the error only when
 * a logging tree is planted.
 */
package app.menu.ui

import timber.log.Timber as Logger
import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment

internal class RestaurantMenuErrorHandler(private val fragment: RestaurantMenuFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.hideLoading()
        if (Logger.treeCount > 0) {
            Logger.d("Testing: $error")
        }
    }
}

/*
 * Models each navigation step as a sealed NavAction that carries an action or destination id and
 * optional arguments. The cases without parameters are singleton objects with null arguments.
 * RestaurantList and OrderTracking build their Bundle once, at construction, under fixed keys.
 */
package app.navigation2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import alvotor.mobile.android.R

sealed class NavAction(@IdRes val actionId: Int) {
    /**
     * Returns null by default, so the destination gets no arguments; only the two classes below
     * override this.
     */
    open fun getArgs(): Bundle? {
        return null
    }

    object LaunchOnBoarding : NavAction(R.id.action_launchFragment_to_onBoarding)

    object LaunchDashboard : NavAction(R.id.action_launchFragment_to_dashboard)

    /** No navigation to make. */
    object None : NavAction(0)

    class RestaurantList(
        zoneId: String
    ) : NavAction(R.id.restaurantListFragment) {
        private val args: Bundle? = bundleOf("zoneId" to zoneId)

        override fun getArgs(): Bundle? {
            return args
        }
    }

    class OrderTracking(
        orderId: String
    ) : NavAction(R.id.orderTrackingFragment) {
        /**
         * The key here is order_id with an underscore, unlike zoneId above, so the receiving
         * screen must read exactly this key.
         */
        private val args: Bundle? = bundleOf("order_id" to orderId)

        override fun getArgs(): Bundle? = args
    }
}

package app.observers

import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import androidx.lifecycle.Observer

/**
 * Observers chosen by kind.
 * Kind 0: the cart changed, so the dashboard shows or hides its view-order button for the selected
 * tab's destination.
 */
class ObserverDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val dashboardContainer = target as DashboardContainer
                dashboardContainer.updateCartVisibility(dashboardContainer.navController.value?.currentDestination)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

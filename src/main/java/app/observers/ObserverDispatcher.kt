package app.observers

import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.Cart
import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Observers chosen by kind.
 * Kind 0: the cart changed, so the dashboard's view-order button shows its item count and total,
 * and is shown or hidden for the selected tab's destination.
 */
class ObserverDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val dashboardContainer = target as DashboardContainer
                (value as Cart?)?.let { cart ->
                    (dashboardContainer.binding.viewOrderButton.binding.textView as TextView).text =
                        dashboardContainer.getString(R.string.view_order_count_total, cart.totalItems, cart.cartTotal.toDisplayString())
                }
                dashboardContainer.updateCartVisibility(dashboardContainer.navController.value?.currentDestination)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

package app.dashboard

import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController

/**
 * The dashboard's kinds of the app's merged listener `app.dashboard.ActionListener` (still pending),
 * under the same (target, kind) shape. Kind 0: the selected tab's NavController changed, so the
 * view-order button is shown or hidden for its destination. Other kinds: forwards non-null values
 * to the target mediator.
 */
class DashboardObserver(private val target: Any, private val id: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (id == 0) {
            val dashboardContainer = target as DashboardContainer
            dashboardContainer.updateCartVisibility((value as NavController).currentDestination)
        } else {
            @Suppress("UNCHECKED_CAST")
            val mediator = target as MediatorLiveData<Any?>
            if (value != null) {
                mediator.value = value
            }
        }
    }
}

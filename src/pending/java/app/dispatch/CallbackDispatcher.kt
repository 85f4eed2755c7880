package app.dispatch

import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import androidx.lifecycle.Observer
import app.navigation2.NavAction

/**
 * Observers chosen by kind.
 * Kind 0: an order-update push's navigation, run by the dashboard in the tab that holds its
 * destination.
 */
class CallbackDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val action = value as NavAction
                (target as DashboardContainer).navigateToDestination(action.actionId, action.getArgs())
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

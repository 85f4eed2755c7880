package app.ordercomplete

import alvotor.mobile.android.R
import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment
import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * The confirmation's kind (9) of the app's merged listener `app.ui.listeners.ClickDispatcher`
 * (still pending), under the same (owner, kind) shape: "Track order" signs out a session that is
 * not kept, leaves the confirmation and opens the order's tracking in the orders tab.
 */
class TrackOrderClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = owner as OrderCompleteFragment
        if (!fragment.session.persistent) {
            fragment.session.logout()
        }
        val controller = fragment.findNavController()
        controller.popBackStack(controller.graph.startDestinationId, false)
        val dashboard = generateSequence(fragment.parentFragment) { it.parentFragment }.filterIsInstance<DashboardContainer>().first()
        dashboard.navigateToDestination(
            R.id.orderTrackingFragment,
            Bundle().apply { putString("order_id", fragment.cartId) },
            NavOptions.Builder().setEnterAnim(android.R.anim.fade_in).setExitAnim(android.R.anim.fade_out).build(),
        )
    }
}

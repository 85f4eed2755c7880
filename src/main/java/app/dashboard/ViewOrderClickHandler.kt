package app.dashboard

import alvotor.mobile.android.R
import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import android.os.Bundle
import android.view.View

/**
 * The dashboard's kind (1) of the app's merged click handler `app.ui.ClickHandler` (still pending),
 * under the same (target, kind) shape: the view-order button opens the cart in the selected tab.
 */
class ViewOrderClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (target as DashboardContainer).run {
            navController.value?.navigate(
                R.id.action_global_cartFragment,
                Bundle(),
                null
            )
        }
    }
}

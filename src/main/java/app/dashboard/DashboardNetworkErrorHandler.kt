/*
 * Reports any network failure as a long toast in the container's context, without inspecting the
 * throwable.
 */
package app.dashboard

import android.widget.Toast
import alvotor.mobile.android.navigation.dashboard.DashboardContainer

class DashboardNetworkErrorHandler(
    private val container: DashboardContainer
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Toast.makeText(container.context, "There was a network issue", Toast.LENGTH_LONG).show()
    }
}

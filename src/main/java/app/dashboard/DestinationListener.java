/*
 * On every navigation destination change, this listener forwards the new destination to its
 * DashboardContainer to update cart visibility, ignoring the controller and the arguments bundle.
 */
package app.dashboard;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import alvotor.mobile.android.navigation.dashboard.DashboardContainer;

public final class DestinationListener implements NavController.OnDestinationChangedListener {
    public final DashboardContainer container;

    public DestinationListener(DashboardContainer dashboardContainer) {
        this.container = dashboardContainer;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        container.updateCartVisibility(destination);
    }
}

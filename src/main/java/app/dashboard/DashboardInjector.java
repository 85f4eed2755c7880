/*
 * Injection hook that HiltFragmentBase calls once to populate a DashboardContainer.
 */
package app.dashboard;

import alvotor.mobile.android.navigation.dashboard.DashboardContainer;

public interface DashboardInjector {
    void injectDashboard(DashboardContainer dashboardContainer);
}

package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import alvotor.mobile.android.R;
import alvotor.mobile.android.views.ViewOrderButton;

/**
 * View binding of {@code R.layout.dashboard_container}.
 */
public final class DashboardContainerBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout dashboardNavHost;
    public final ViewOrderButton viewOrderButton;

    public DashboardContainerBinding(CoordinatorLayout rootView, BottomNavigationView bottomNavigation,
                                     FrameLayout dashboardNavHost, ViewOrderButton viewOrderButton) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.dashboardNavHost = dashboardNavHost;
        this.viewOrderButton = viewOrderButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static DashboardContainerBinding bind(View view) {
        return new DashboardContainerBinding((CoordinatorLayout) view, view.findViewById(R.id.bottom_navigation),
                view.findViewById(R.id.dashboard_nav_host), view.findViewById(R.id.view_order_button));
    }
}

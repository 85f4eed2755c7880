/*
 * Binds a RelativeLayout container that holds a bottom navigation bar, a content layout, a
 * fragment host, an app bar and an order button. Only the bottom navigation and the order button
 * are stored.
 */
package app.binding;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import alvotor.mobile.android.views.ViewOrderButton;

public final class NavigationBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final ViewOrderButton viewOrderButton;
    /**
     * appBar is typed as plain View, so any view under dashboard_app_bar is accepted.
     */
    public NavigationBinding(RelativeLayout rootView, BottomNavigationView bottomNav, RelativeLayout contentLayout, FragmentContainerView fragmentContainer, View appBar, ViewOrderButton orderButton) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNav;
        this.viewOrderButton = orderButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Binds dashboard_container. */
    public static NavigationBinding bind(View view) {
        // Each lookup is cast to its parameter type even when the constructor drops it. A wrong
        // view type under content_layout or dashboard_nav_host therefore still throws
        // ClassCastException, while a missing id only passes null.
        return new NavigationBinding((RelativeLayout) view, view.findViewById(R.id.bottom_navigation),
                view.findViewById(R.id.content_layout), view.findViewById(R.id.dashboard_nav_host),
                view.findViewById(R.id.dashboard_app_bar), view.findViewById(R.id.view_order_button));
    }
}

package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import alvotor.mobile.android.views.ViewOrderButton;

/**
 * Holds the root, the bottom navigation and the order button.
 */
public final class NavigationBinding implements r1.a_2 {
    public final RelativeLayout rootView;
    public final BottomNavigationView bottomNav;
    public final ViewOrderButton orderButton;
    /**
     * contentLayout, fragmentContainer and appBar are passed in but not stored.
     */
    public NavigationBinding(RelativeLayout rootView, BottomNavigationView bottomNav, RelativeLayout contentLayout, FragmentContainerView fragmentContainer, View appBar, ViewOrderButton orderButton) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.orderButton = orderButton;
    }
}

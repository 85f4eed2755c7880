/*
 * Binds the restaurant menu screen: bind casts the given view to the LinearLayout root, and the
 * private constructor finds fifteen child views inside it. They are the header images and delivery
 * texts, a warning banner, the choose-menu toolbar, category label, icon and Group, a filter
 * button component, two RecyclerViews and a TabLayout. Each public final field is set once and
 * never looked up again.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.ButtonWithIconComponent;
import alvotor.mobile.android.core.ui.WarningBannerComponent;

/**
 * View binding of {@code R.layout.restaurant_menu_fragment}.
 */
public final class RestaurantMenuFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar appBarLayout;
    public final ImageView image;
    public final ImageView businessLogo;
    public final TextView deliveryFee;
    public final TextView estimatedDeliveryTime;
    public final TextView businessDescription;
    public final WarningBannerComponent alertToast;
    public final MaterialToolbar chooseMenuTitle;
    public final TextView chooseMenuCategory;
    public final ImageView chooseMenuIcon;
    public final Group groupChooseMenu;
    public final ButtonWithIconComponent filterMenu;
    public final RecyclerView featured;
    public final TabLayout tabLayout;
    public final RecyclerView menuRecyclerView;

    /**
     * Each lookup runs once; an id absent from the root's subtree leaves its field null, and a
     * view of a different class throws ClassCastException before bind returns.
     */
    private RestaurantMenuFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The field name differs from its id: appBarLayout is found by R.id.appBar and is a
        // MaterialToolbar, the same type as chooseMenuTitle.
        appBarLayout = rootView.findViewById(R.id.appBar);
        image = rootView.findViewById(R.id.image);
        businessLogo = rootView.findViewById(R.id.businessLogo);
        deliveryFee = rootView.findViewById(R.id.deliveryFee);
        estimatedDeliveryTime = rootView.findViewById(R.id.estimatedDeliveryTime);
        businessDescription = rootView.findViewById(R.id.businessDescription);
        alertToast = rootView.findViewById(R.id.alertToast);
        chooseMenuTitle = rootView.findViewById(R.id.chooseMenuTitle);
        chooseMenuCategory = rootView.findViewById(R.id.chooseMenuCategory);
        chooseMenuIcon = rootView.findViewById(R.id.chooseMenuIcon);
        // A ConstraintLayout Group sets the visibility of every view it references, so changing
        // this one field's visibility changes all of them.
        groupChooseMenu = rootView.findViewById(R.id.groupChooseMenu);
        filterMenu = rootView.findViewById(R.id.filterMenu);
        featured = rootView.findViewById(R.id.featured);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        menuRecyclerView = rootView.findViewById(R.id.menuRecyclerView);
    }

    public static RestaurantMenuFragmentBinding bind(View view) {
        return new RestaurantMenuFragmentBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

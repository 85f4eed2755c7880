/*
 * Collects the order tracking screen's views under a constraint-layout root that getRoot returns:
 * the nested header binding, toolbar, two recyclers, tabs, banner, action button, and text and
 * image views. Instances come only from the constructor; nothing here finds or inflates views.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import alvotor.mobile.android.core.ui.ButtonWithIconComponent;
import alvotor.mobile.android.core.ui.WarningBannerComponent;

public final class OrderTrackingScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ButtonWithIconComponent actionButton;
    public final AppBarBinding includedHeader;
    public final Group detailsGroup;
    public final TextView etaText;
    public final ImageView iconImage;
    public final RecyclerView ordersRecycler;
    public final ImageView mapIcon;
    public final TextView cardText;
    public final MaterialToolbar toolbar;
    public final TextView headerText;
    public final TextView subheaderText;
    public final RecyclerView itemsRecycler;
    public final ImageView statusImage;
    public final TabLayout tabLayout;
    public final WarningBannerComponent warningBanner;

    /**
     * Takes twenty views but keeps sixteen: the card view, the app bar layout and the two plain
     * View arguments are dropped, so they cannot be reached through this binding. Fields are
     * filled by position, so reordering arguments silently swaps views of the same type, for
     * instance the three image views or the two recyclers.
     */
    public OrderTrackingScreenBinding(
            ConstraintLayout constraintLayout,
            AppBarBinding appBarBinding,
            CardView cardView,
            TextView textView,
            ImageView imageView,
            MaterialToolbar materialToolbar,
            AppBarLayout appBarLayout,
            TextView textView2,
            TextView textView3,
            View view,
            RecyclerView recyclerView,
            ButtonWithIconComponent buttonWithIconComponent,
            Group group,
            View view2,
            RecyclerView recyclerView2,
            TextView textView4,
            ImageView imageView2,
            ImageView imageView3,
            TabLayout tabLayout,
            WarningBannerComponent warningBannerComponent
    ) {
        this.rootView = constraintLayout;
        this.includedHeader = appBarBinding;
        this.cardText = textView;
        this.iconImage = imageView;
        this.toolbar = materialToolbar;
        this.headerText = textView2;
        this.subheaderText = textView3;
        this.ordersRecycler = recyclerView;
        this.actionButton = buttonWithIconComponent;
        // A constraint-layout Group, so setting its visibility applies to every view it references
        // together.
        this.detailsGroup = group;
        this.itemsRecycler = recyclerView2;
        this.etaText = textView4;
        this.mapIcon = imageView2;
        this.statusImage = imageView3;
        this.tabLayout = tabLayout;
        this.warningBanner = warningBannerComponent;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

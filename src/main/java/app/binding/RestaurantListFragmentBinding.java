/*
 * Gives the restaurant list screen direct access to its views: the address line and arrow, a
 * banner, filter and search buttons, a swipe-refresh container around a nested scroll view, a
 * title, a featured list and the main list, plus an empty-state group. The static bind method
 * takes an already inflated view and finds every child by id in one pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.BannerComponent;
import alvotor.mobile.android.core.ui.ButtonWithIconComponent;

/**
 * View binding of {@code R.layout.restaurant_list_fragment}.
 */
public final class RestaurantListFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView arrow;
    public final TextView currentAddress;
    public final BannerComponent banner;
    public final ButtonWithIconComponent filterButton;
    public final ButtonWithIconComponent searchButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final NestedScrollView scrollView;
    public final TextView restaurantListTitle;
    public final RecyclerView featuredRestaurantList;
    public final RecyclerView restaurantList;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so one
     * call can show or hide the whole empty-list state.
     */
    public final Group groupEmptyList;

    public RestaurantListFragmentBinding(ConstraintLayout rootView, ImageView arrow, TextView currentAddress,
            BannerComponent banner, ButtonWithIconComponent filterButton, ButtonWithIconComponent searchButton,
            SwipeRefreshLayout swipeRefreshLayout, NestedScrollView scrollView, TextView restaurantListTitle,
            RecyclerView featuredRestaurantList, RecyclerView restaurantList, Group groupEmptyList) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.currentAddress = currentAddress;
        this.banner = banner;
        this.filterButton = filterButton;
        this.searchButton = searchButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.scrollView = scrollView;
        this.restaurantListTitle = restaurantListTitle;
        this.featuredRestaurantList = featuredRestaurantList;
        this.restaurantList = restaurantList;
        this.groupEmptyList = groupEmptyList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout, so binding any other view type throws
     * ClassCastException. Each findViewById searches the whole tree below the root and yields null
     * when an id is absent; that null is stored without a check. A child whose type differs from
     * its parameter fails with ClassCastException at the call.
     */
    public static RestaurantListFragmentBinding bind(View view) {
        return new RestaurantListFragmentBinding((ConstraintLayout) view, view.findViewById(R.id.arrow),
                view.findViewById(R.id.currentAddress), view.findViewById(R.id.banner),
                view.findViewById(R.id.filterButton), view.findViewById(R.id.searchButton),
                view.findViewById(R.id.swipeRefreshLayout), view.findViewById(R.id.scrollView),
                view.findViewById(R.id.restaurantListTitle), view.findViewById(R.id.featuredRestaurantList),
                view.findViewById(R.id.restaurantList), view.findViewById(R.id.groupEmptyList));
    }
}

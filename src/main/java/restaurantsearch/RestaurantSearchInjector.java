package restaurantsearch;

import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment;

/**
 * Hilt's generated injector for SearchRestaurantsFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); app.restaurantsearch.SearchBaseFragment injects the screen with it.
 */
public interface RestaurantSearchInjector {
    void inject(SearchRestaurantsFragment fragment);
}

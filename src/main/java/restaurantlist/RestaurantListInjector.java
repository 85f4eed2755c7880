package restaurantlist;

import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList;

/**
 * Hilt's generated injector for FragmentRestaurantList: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); restaurants.InjectableFragment injects the screen with it.
 */
public interface RestaurantListInjector {
    void inject(FragmentRestaurantList fragment);
}

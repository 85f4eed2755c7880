package restaurantmenu;

import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment;

/**
 * Hilt's generated injector for RestaurantMenuFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); app.menu.ui.MenuBaseFragment injects the screen with it.
 */
public interface RestaurantMenuInjector {
    void inject(RestaurantMenuFragment fragment);
}

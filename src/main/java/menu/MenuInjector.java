package menu;

import alvotor.mobile.android.screens.restaurantmenu.old.OldRestaurantMenuFragment;

/**
 * Hilt's generated injector for OldRestaurantMenuFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); menu.MenuBaseFragment injects the screen with it.
 */
public interface MenuInjector {
    void inject(OldRestaurantMenuFragment fragment);
}

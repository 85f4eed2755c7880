/*
 * A no-argument function that asks OldRestaurantMenuFragment to add its cart footer, used as the
 * option dialog's close callback.
 */
package restaurant.menu.ui

import alvotor.mobile.android.screens.restaurantmenu.old.OldRestaurantMenuFragment

class MenuRefreshAction(private val fragment: OldRestaurantMenuFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.addCartFooter()
    }
}

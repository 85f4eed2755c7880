/*
 * Handles a tap on a menu list item by calling replaceFragment with the item's id and the
 * restaurant id from the fragment's navigation arguments.
 */
package app.menu.ui

import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment
import alvotor.mobile.android.screens.restaurantmenu.models.Item

class ItemClickHandler(
    private val fragment: RestaurantMenuFragment,
) : (Item) -> Unit {

    override fun invoke(item: Item) {
        fragment.replaceFragment(
            item.id,
            fragment.navArgs.restId
        )
    }
}

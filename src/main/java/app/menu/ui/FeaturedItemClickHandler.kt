/*
 * Handles a tap on a featured item by calling the fragment's replaceFragment with that item's id
 * and the restaurant id from its navigation arguments.
 */
package app.menu.ui

import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment
import alvotor.mobile.android.screens.restaurantmenu.models.Item

class FeaturedItemClickHandler(
    private val fragment: RestaurantMenuFragment,
) : (Item) -> Unit {

    override fun invoke(item: Item) {
        fragment.replaceFragment(
            item.id,
            fragment.navArgs.restId
        )
    }
}

/*
 * Shows the fragment's error_getting_search_restaurants message with an empty callback whenever a
 * restaurant search fails, and ignores the throwable.
 */
package app.restaurantsearch

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment
import extensions.showError

class SearchErrorHandler(
    private val fragment: SearchRestaurantsFragment
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.showError(R.string.error_getting_search_restaurants) {}
    }
}

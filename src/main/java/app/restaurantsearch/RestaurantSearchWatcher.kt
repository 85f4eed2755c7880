/*
 * Filters a fixed restaurant list as the user types and sends each result to the fragment's search
 * adapter; onTextChanged is the only callback that does any work.
 */
package app.restaurantsearch

import android.text.Editable
import android.text.TextWatcher
import app.restaurantlist.ClosedRestaurantComparator
import alvotor.mobile.android.screens.restaurantlist.RestaurantListViewModel
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment

class RestaurantSearchWatcher(
    private val fragment: SearchRestaurantsFragment,
    private val restaurants: List<Restaurant>
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // With null text, no new list is submitted.
        val str = s ?: return
        val adapter = fragment.searchAdapter
        val viewModel = fragment.viewModel
        // A restaurant matches when the typed text appears, ignoring case, in its name or in any
        // of its categories. For example, typing "piz" keeps a restaurant whose category is
        // "Pizza". The matches are then sorted with ClosedRestaurantComparator.
        adapter.submitList(restaurants.filter {
            it.name.lowercase().contains(str, true) ||
                    it.categories.any { category ->
                        category.lowercase().contains(str.toString(), true)
                    }
        }.sortedWith(ClosedRestaurantComparator<Restaurant>()))
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}

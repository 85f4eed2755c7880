/*
 * Handles a tap on a search result by hiding the soft keyboard and then navigating away from the
 * search screen. Whether the restaurant is open picks the destination: an open one goes to the
 * menu screen with just its id, and a closed one goes to the order-later screen with a
 * MiniRestaurant summary built from the restaurant's fields.
 */
package app.restaurantsearch

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment as NavigationUtils
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantlist.model.MiniRestaurant
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment

class RestaurantClickHandler(
    private val fragment: SearchRestaurantsFragment
) : Function1<Restaurant, Unit> {
    override fun invoke(restaurant: Restaurant) {
        val context: Context? = fragment.requireActivity()
        val view: View = fragment.binding.root
        if (context != null) {
            val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token of the fragment's root view names the window whose keyboard is
            // hidden, and flags 0 adds no condition to hiding it.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        if (restaurant.open) {
            NavigationUtils.findNavController(fragment).navigate(
                    R.id.action_searchRestaurantsFragment_to_oldRestaurantMenuFragment,
                    bundleOf("id" to restaurant.id), null)
        } else {
            // Besides the summary, restIds and orderTotal are sent as null and giftCardCoversTotal
            // as false, so on this path only the restaurant summary carries data to the
            // order-later screen.
            NavigationUtils.findNavController(fragment).navigate(
                    R.id.action_searchRestaurantsFragment_to_orderLaterFragment,
                    bundleOf(
                            "restaurant" to MiniRestaurant(
                                    name = restaurant.name,
                                    id = restaurant.id,
                                    closedMessage = restaurant.closedMessage,
                                    blockedMessage = restaurant.blockedMessage,
                                    hours = restaurant.hours),
                            "restIds" to null,
                            "orderTotal" to null,
                            "giftCardCoversTotal" to false), null)
        }
    }
}

/*
 * Builds an action that navigates from the restaurant list to the search screen. It forwards the
 * current zoneId in the argument bundle under the key "zoneId" and passes no navigation options.
 */
package app.restaurantlist

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList

fun SearchNavigationAction(fragment: FragmentRestaurantList): Function0<Unit> = Function@ {
    findNavController(fragment).navigate(R.id.action_restaurantListFragment_to_searchRestaurantsFragment, Bundle().apply {
        putString("zoneId", fragment.args.zoneId)
    }, null)
}

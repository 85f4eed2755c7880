/*
 * Builds a click handler that passes the tapped restaurant and the fragment to
 * FragmentRestaurantList.openRestaurant.
 */
package app.restaurantlist

import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

fun RestaurantSelectListener(fragment: FragmentRestaurantList): Function1<Restaurant, Unit> = Function@ {
    FragmentRestaurantList.openRestaurant(fragment, it)
}

/*
 * Puts open restaurants first: not() turns open into false, which compareTo ranks below true.
 */
package alvotor.mobile.android.screens.restaurantlist

import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

internal class RestaurantOpenFirstComparator : Comparator<Restaurant> {
  override fun compare(o1: Restaurant, o2: Restaurant): Int = o1.open.not().compareTo(o2.open.not())
}

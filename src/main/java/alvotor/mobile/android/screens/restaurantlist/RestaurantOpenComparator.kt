/*
 * Sorts open restaurants before closed ones, because an open one's negated flag, false, compares
 * below true.
 */
package alvotor.mobile.android.screens.restaurantlist

import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

internal class RestaurantOpenComparator : Comparator<Restaurant> {
  override fun compare(o1: Restaurant, o2: Restaurant): Int = o1.open.not().compareTo(o2.open.not())
}

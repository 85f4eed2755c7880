/*
 * Orders restaurants so open ones come first, because compareValues puts false (open) before true
 * (closed).
 */
package app.restaurantlist

import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

class OpenFirstComparator<T> : Comparator<Restaurant> {

    override fun compare(p1: Restaurant, p2: Restaurant): Int {
        return compareValues(!p1.open, !p2.open)
    }
}

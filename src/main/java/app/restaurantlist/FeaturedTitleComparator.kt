/*
 * Sorts Featured entries in ascending order of their order property; equal orders compare as zero.
 */
package app.restaurantlist

import alvotor.mobile.android.screens.restaurantlist.model.Featured

class FeaturedTitleComparator<T> : Comparator<Featured> {

    override fun compare(p1: Featured, p2: Featured): Int {
        return compareValues(p1.order, p2.order)
    }
}

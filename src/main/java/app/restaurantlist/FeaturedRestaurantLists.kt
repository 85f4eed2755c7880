/*
 * Value type pairing a featured group's title with its restaurants. Equality, hashing and the
 * string form all cover both fields, so two instances with the same title and equal lists compare
 * equal.
 */
package app.restaurantlist

import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

class FeaturedRestaurantLists(val featuredTitle: String, val restaurants: List<Restaurant>) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as FeaturedRestaurantLists
        return featuredTitle == that.featuredTitle &&
                restaurants == that.restaurants
    }

    override fun hashCode(): Int {
        // Combines both field hashes with the usual 31 multiplier, consistent with equals.
        return featuredTitle.hashCode() * 31 + restaurants.hashCode()
    }

    override fun toString(): String {
        return "FeaturedRestaurantLists(featuredTitle=" + featuredTitle + ", restaurants=" + restaurants + ")"
    }
}

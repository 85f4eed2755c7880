/*
 * Gives the restaurant search screen a fragment base whose injection hook passes it to the
 * fragment component.
 */
package app.restaurantsearch

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment

/**
 * The restaurant search's base.
 */
abstract class SearchBaseFragment(layoutId: Int) : InjectingFragment(layoutId) {

    /**
     * Only a SearchRestaurantsFragment may extend this base, because the cast fails for any other
     * subclass.
     */
    override fun injectWith(component: FragmentC) = component.inject(this as SearchRestaurantsFragment)
}

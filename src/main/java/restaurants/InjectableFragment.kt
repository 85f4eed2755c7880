package restaurants

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList

/**
 * The restaurant list's base.
 */
abstract class InjectableFragment(layoutId: Int) : InjectingFragment(layoutId) {

    override fun injectWith(component: FragmentC) = component.inject(this as FragmentRestaurantList)

    /** Called by the restaurant list as its view is set up; the first commit holds no body for it. */
    fun setupHeader() = Unit
}

package app.menu.ui

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment

/**
 * The new restaurant menu's base (Hilt's generated fragment base in the original build).
 */
abstract class MenuBaseFragment(layoutId: Int) : InjectingFragment(layoutId) {

    override fun injectWith(component: FragmentC) = component.inject(this as RestaurantMenuFragment)
}

package menu

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.restaurantmenu.old.OldRestaurantMenuFragment

/**
 * The legacy restaurant menu's base (Hilt's generated fragment base in the original build).
 */
abstract class MenuBaseFragment(layoutId: Int) : InjectingFragment(layoutId) {

    override fun injectWith(component: FragmentC) = component.inject(this as OldRestaurantMenuFragment)
}

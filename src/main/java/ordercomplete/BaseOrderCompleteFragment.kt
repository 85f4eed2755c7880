package ordercomplete

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment

/** The order confirmation's base (Hilt's generated fragment base in the original build). */
abstract class BaseOrderCompleteFragment(layoutId: Int) : InjectingFragment(layoutId) {

    override fun injectWith(component: FragmentC) = component.inject(this as OrderCompleteFragment)
}

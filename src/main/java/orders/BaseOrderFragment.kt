/*
 * A fragment base whose injection hands the fragment to the component as an OrderHistoryFragment.
 */
package orders

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.orderhistory.OrderHistoryFragment

/**
 * The active-orders screen's base.
 */
abstract class BaseOrderFragment(layoutId: Int) : InjectingFragment(layoutId) {

    /**
     * Only OrderHistoryFragment can extend this base; any other subclass fails this cast.
     */
    override fun injectWith(component: FragmentC) = component.inject(this as OrderHistoryFragment)
}

/*
 * A fragment base whose component injection treats the fragment as a DeveloperFragment.
 */
package fragmentbase

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.options.developer.DeveloperFragment

/**
 * The developer options' base.
 */
abstract class BaseDeveloperFragment(layoutId: Int) : InjectingFragment(layoutId) {

    /**
     * The cast throws ClassCastException for any subclass other than DeveloperFragment.
     */
    override fun injectWith(component: FragmentC) = component.inject(this as DeveloperFragment)
}

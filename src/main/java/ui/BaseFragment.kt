/*
 * Base of the launch screen, whose injection passes the fragment component this fragment cast to
 * LaunchFragment.
 */
package ui

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.launch.LaunchFragment

/**
 * The launch screen's base.
 */
abstract class BaseFragment(layoutRes: Int) : InjectingFragment(layoutRes) {

    override fun injectWith(component: FragmentC) = component.inject(this as LaunchFragment)
}

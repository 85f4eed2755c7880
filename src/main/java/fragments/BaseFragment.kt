/*
 * A fragment base whose injection hands the fragment to the component as a LoginFragment.
 */
package fragments

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.login.LoginFragment

/**
 * The sign-in screen's base.
 */
abstract class BaseFragment(layoutRes: Int) : InjectingFragment(layoutRes) {

    /**
     * Only LoginFragment can extend this base; any other subclass fails this cast.
     */
    override fun injectWith(component: FragmentC) = component.inject(this as LoginFragment)
}

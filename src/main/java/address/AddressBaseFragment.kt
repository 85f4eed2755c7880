/*
 * Injects its subclass through the fragment component by casting it to AddEditFragment, so any
 * other subclass throws ClassCastException.
 */
package address

import alvotor.mobile.android.di.FragmentC
import alvotor.mobile.android.di.InjectingFragment
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment

/**
 * The add/edit address screen's base.
 */
abstract class AddressBaseFragment(layoutId: Int) : InjectingFragment(layoutId) {

    override fun injectWith(component: FragmentC) = component.inject(this as AddEditFragment)
}

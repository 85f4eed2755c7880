/*
 * Lets the Hilt component inject an AddressListFragment; HiltAddressListFragment calls it at most
 * once per fragment on attach.
 */
package app.addresslist.handlers;

import alvotor.mobile.android.screens.addresslist.AddressListFragment;

// Hilt Injector Interface
public interface AddressListFragmentInjector {
    void injectFragment(AddressListFragment fragment);
}

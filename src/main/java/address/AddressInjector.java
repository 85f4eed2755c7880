package address;

import alvotor.mobile.android.screens.addEditLocation.AddEditFragment;

/**
 * Hilt's generated injector for AddEditFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); address.AddressBaseFragment injects the screen with it.
 */
public interface AddressInjector {
    void inject(AddEditFragment fragment);
}

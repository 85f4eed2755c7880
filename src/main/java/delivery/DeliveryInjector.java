package delivery;

import alvotor.mobile.android.screens.login.LoginFragment;

/**
 * Hilt's generated injector for LoginFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); fragments.BaseFragment injects the screen with it.
 */
public interface DeliveryInjector {
    void inject(LoginFragment fragment);
}

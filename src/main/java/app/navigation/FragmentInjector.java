/*
 * Contract that the fragment's generated Hilt component is cast to when injecting.
 */
package app.navigation;

import alvotor.mobile.android.di.InjectingNavHostFragment;

public interface FragmentInjector {
    void inject(InjectingNavHostFragment injectingNavHostFragment);
}

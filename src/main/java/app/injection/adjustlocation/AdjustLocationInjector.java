/*
 * Declares the injection entry point for the adjust-location fragment.
 */
package app.injection.adjustlocation;

import alvotor.mobile.android.screens.adjustlocation.AdjustLocationFragment;

public interface AdjustLocationInjector {
    void inject(AdjustLocationFragment adjustLocationFragment);
}

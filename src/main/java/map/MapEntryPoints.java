package map;

import alvotor.mobile.android.screens.launch.LaunchFragment;

/**
 * Hilt's generated injector for LaunchFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); ui.BaseFragment injects the screen with it.
 */
public interface MapEntryPoints {
    void inject(LaunchFragment fragment);
}

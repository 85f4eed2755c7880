package settings;

import alvotor.mobile.android.screens.options.developer.DeveloperFragment;

/**
 * Hilt's generated injector for DeveloperFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); fragmentbase.BaseDeveloperFragment injects the screen with it.
 */
public interface SettingsInjector {
    void inject(DeveloperFragment fragment);
}

package app.base2;

import alvotor.mobile.android.application.MainActivity;

/**
 * ActivityEntryPoints implements this; ContextAvailableListener casts the activity component to
 * it.
 */
public interface ActivityInjector {
    /* Injects dependencies into the main activity */
    void inject(MainActivity mainActivity);
}

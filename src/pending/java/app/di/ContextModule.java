/*
 * Supplies the application context stored in a ContextProvider for injection.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import appcontext.ContextProvider;
import inject.ContextModuleBase;

/**
 * Provides the application context held by a {@link ContextProvider}.
 */
public final class ContextModule implements ContextModuleBase {

    public static Context provideContext(ContextProvider proxy) {
        Context context = proxy.applicationContext;
        // A null context fails here with a NullPointerException instead of being injected.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

}

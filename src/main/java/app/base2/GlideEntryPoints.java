package app.base2;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import alvotor.mobile.android.network.OkHttpAppGlideModule;

/** Entry points of the application-level component. */
public abstract class GlideEntryPoints implements
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        ApplicationInjector,
        OkHttpAppGlideModule.OkHttpClientProvider {}

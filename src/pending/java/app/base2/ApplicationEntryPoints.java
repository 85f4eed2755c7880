package app.base2;

import components.ApplicationComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import inject.GeneratedComponent;

/** Entry points of the activity-retained component. */
public abstract class ApplicationEntryPoints implements
        ApplicationComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {}

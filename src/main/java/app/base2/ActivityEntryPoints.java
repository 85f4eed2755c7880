package app.base2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Entry points of the activity-level component. */
public abstract class ActivityEntryPoints implements
        DefaultViewModelFactories.ActivityEntryPoint,
        ViewModelComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ActivityInjector {}

package app.base2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import inject.GeneratedComponent;
import viewmodel.ViewModelComponent;
import viewmodel.ViewModelFactories;

/** Entry points of the activity-level component. */
public abstract class ActivityEntryPoints implements
        ViewModelFactories.ActivityEntryPoint,
        ViewModelComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ActivityInjector {}

package app.base2;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** Entry points of the view-model-level component. */
public abstract class ViewEntryPoints implements
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {}

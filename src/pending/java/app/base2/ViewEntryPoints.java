package app.base2;

import inject.GeneratedComponent;
import viewmodel.ViewModelBuilders;

/** Entry points of the view-model-level component. */
public abstract class ViewEntryPoints implements
            ViewModelBuilders.ViewEntryPoint,
            GeneratedComponent {}

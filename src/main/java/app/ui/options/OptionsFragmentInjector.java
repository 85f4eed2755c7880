package app.ui.options;

import alvotor.mobile.android.screens.options.OptionsFragment;

/** Interface for the Component that will inject .{@link OptionsFragment}. */
public interface OptionsFragmentInjector {

  /** Injects dependencies into the injectee. */
  void inject(OptionsFragment injectee);
}

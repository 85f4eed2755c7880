package app.menuoption;

/**
 * Injects dependencies into a {@link MenuOptionDialogFragment}.
 */
public interface FragmentInjector {

  /**
   * Called at most once per fragment, from HiltFragment.inject.
   */
  public abstract void injectFragment(MenuOptionDialogFragment fragment);
}

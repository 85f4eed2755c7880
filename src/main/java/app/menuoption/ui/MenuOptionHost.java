/*
 * Component contract that injects dependencies into the menu-option dialog fragment.
 */
package app.menuoption.ui;

import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;

public interface MenuOptionHost {

    void inject(OldMenuOptionDialogFragment fragment);
}

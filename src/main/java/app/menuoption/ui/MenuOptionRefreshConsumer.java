/*
 * Handles Unit click events from the menu-option dialog. Kind 0 lowers the item quantity through
 * the view model, and any other kind hides the keyboard and saves the cart item.
 */
package app.menuoption.ui;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;

public final class MenuOptionRefreshConsumer implements Consumer {
    public final int kind;
    public final OldMenuOptionDialogFragment fragment;

    public MenuOptionRefreshConsumer(OldMenuOptionDialogFragment oldMenuOptionDialogFragment, int i) {
        this.kind = i;
        this.fragment = oldMenuOptionDialogFragment;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        OldMenuOptionDialogFragment oldMenuOptionDialogFragment = this.fragment;
        // Cast before the switch, so both kinds need Unit emissions.
        Unit unit = (Unit) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(oldMenuOptionDialogFragment, "this$0");
                MenuOptionViewModel viewModel = oldMenuOptionDialogFragment.getViewModel();
                // One step down per emission, so two taps lower the quantity by two.
                viewModel.adjustQuantity(-1);
                return;
            default:
                Intrinsics.checkNotNullParameter(oldMenuOptionDialogFragment, "this$0");
                // Keyboard is hidden before saving, with the add-to-cart button supplying the
                // window.
                oldMenuOptionDialogFragment.hideKeyboard(oldMenuOptionDialogFragment.getAddToCartButton());
                oldMenuOptionDialogFragment.getViewModel().saveCartItem();
                return;
        }
    }
}

package app.menuoption.ui;

import android.widget.ImageButton;

import ec.j;

import java.util.Objects;

import nb.p_2;

import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;

/**
 * kind 0 closes the dialog on a unit event; any other kind copies typed text into the cart item's
 * comments.
 */
public final class MenuOptionInputConsumer implements ra.d_2 {
    public final int kind;
    public final OldMenuOptionDialogFragment fragment;

    public MenuOptionInputConsumer(OldMenuOptionDialogFragment oldMenuOptionDialogFragment, int i) {
        this.kind = i;
        this.fragment = oldMenuOptionDialogFragment;
    }

    @Override // ra.d_2
    public final void accept(Object obj) {
        int i = this.kind;
        OldMenuOptionDialogFragment oldMenuOptionDialogFragment = this.fragment;
        switch (i) {
            case 0:
                p_2 unit = (p_2) obj;
                j<Object>[] properties = OldMenuOptionDialogFragment.propertyDelegates;
                t3.b_2.i(oldMenuOptionDialogFragment, "this$0");
                // The keyboard is hidden through the close button before c() runs.
                ImageButton imageButton = oldMenuOptionDialogFragment.getBinding().closeOptionsButton;
                t3.b_2.h(imageButton, "binding.closeOptionsButton");
                oldMenuOptionDialogFragment.hideKeyboard(imageButton);
                oldMenuOptionDialogFragment.c();
                return;
            default:
                CharSequence charSequence = (CharSequence) obj;
                j<Object>[] properties2 = OldMenuOptionDialogFragment.propertyDelegates;
                t3.b_2.i(oldMenuOptionDialogFragment, "this$0");
                if (eg.a_2.b() > 0) {
                    String message = charSequence.toString();
                    eg.a_2.a.h(null, message, new Object[0]);
                }
                MenuOptionViewModel viewModel = oldMenuOptionDialogFragment.getViewModel();
                String value = charSequence.toString();
                // Stops with NullPointerException if the fragment returned no view model.
                Objects.requireNonNull(viewModel);
                t3.b_2.i(value, "value");
                LegacyCartItem legacyCartItem = viewModel.cartItem;
                if (legacyCartItem != null) {
                    // Each change replaces comments with the whole current text, so the last
                    // emitted value wins.
                    legacyCartItem.comments = value;
                    return;
                } else {
                    // An unset cartItem is not tolerated: throw null raises NullPointerException
                    // if the preceding call returns.
                    t3.b_2.p("cartItem");
                    throw null;
                }
        }
    }
}

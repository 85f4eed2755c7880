package app.menuoption.ui;

import android.widget.Toast;

import ec.j;

import java.util.Objects;

import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;

/**
 * kind 0 stores text changes as the cart item's whofor; any other kind shows errors as a toast.
 */
public final class MenuOptionNoteConsumer implements ra.d_2 {
    public final int kind;
    public final OldMenuOptionDialogFragment fragment;

    public MenuOptionNoteConsumer(OldMenuOptionDialogFragment oldMenuOptionDialogFragment, int i) {
        this.kind = i;
        this.fragment = oldMenuOptionDialogFragment;
    }

    @Override // ra.d_2
    public final void accept(Object obj) {
        int i = this.kind;
        OldMenuOptionDialogFragment oldMenuOptionDialogFragment = this.fragment;
        switch (i) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                j<Object>[] properties = OldMenuOptionDialogFragment.propertyDelegates;
                t3.b_2.i(oldMenuOptionDialogFragment, "this$0");
                if (eg.a_2.b() > 0) {
                    String message = charSequence.toString();
                    eg.a_2.a.h(null, message, new Object[0]);
                }
                MenuOptionViewModel viewModel = oldMenuOptionDialogFragment.getViewModel();
                String value = charSequence.toString();
                Objects.requireNonNull(viewModel);
                t3.b_2.i(value, "value");
                LegacyCartItem legacyCartItem = viewModel.cartItem;
                if (legacyCartItem != null) {
                    // Each change replaces whofor with the whole current text, empty text
                    // included.
                    legacyCartItem.whofor = value;
                    return;
                } else {
                    // An unset cartItem is not tolerated: throw null raises NullPointerException
                    // if the preceding call returns.
                    t3.b_2.p("cartItem");
                    throw null;
                }
            default:
                Throwable throwable = (Throwable) obj;
                j<Object>[] properties2 = OldMenuOptionDialogFragment.propertyDelegates;
                t3.b_2.i(oldMenuOptionDialogFragment, "this$0");
                // getMessage() may be null for exceptions without a message; 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(oldMenuOptionDialogFragment.getContext(), throwable.getMessage(), 0).show();
                return;
        }
    }
}

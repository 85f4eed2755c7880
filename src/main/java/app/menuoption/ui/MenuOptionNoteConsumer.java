/*
 * Rx consumer for the menu-option dialog, with kind choosing its behavior. Kind 0 takes emitted
 * text and stores it as the cart item's whofor value, replacing what was there. Any other kind
 * takes a Throwable and shows its message as a short toast in the fragment's context. Each kind
 * casts the emission to its own type, so a mismatch fails with ClassCastException.
 */
package app.menuoption.ui;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;
import android.widget.Toast;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;

public final class MenuOptionNoteConsumer implements Consumer {
    public final int kind;
    public final OldMenuOptionDialogFragment fragment;

    public MenuOptionNoteConsumer(OldMenuOptionDialogFragment oldMenuOptionDialogFragment, int i) {
        this.kind = i;
        this.fragment = oldMenuOptionDialogFragment;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        OldMenuOptionDialogFragment oldMenuOptionDialogFragment = this.fragment;
        switch (i) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(oldMenuOptionDialogFragment, "this$0");
                if (Timber.treeCount() > 0) {
                    String message = charSequence.toString();
                    Timber.d(message, new Object[0]);
                }
                MenuOptionViewModel viewModel = oldMenuOptionDialogFragment.getViewModel();
                String value = charSequence.toString();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(value, "value");
                LegacyCartItem legacyCartItem = viewModel.cartItem;
                // Needs cartItem to be set before text events arrive; otherwise this throws
                // UninitializedPropertyAccessException instead of dropping the value.
                if (legacyCartItem != null) {
                    legacyCartItem.setWhofor(value);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cartItem");
                    throw null;
                }
            default:
                // Error branch: only the message is shown, and nothing is logged or rethrown.
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(oldMenuOptionDialogFragment, "this$0");
                // getMessage() may be null for exceptions without a message.
                Toast.makeText(oldMenuOptionDialogFragment.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}

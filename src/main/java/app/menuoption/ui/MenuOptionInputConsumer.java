/*
 * Rx consumer bound to the menu-option dialog, with kind choosing its behavior. Kind 0 treats each
 * emission as a close event, hides the keyboard and dismisses the dialog. Any other kind treats
 * emissions as text and stores them as the cart item's comments through the view model. Emissions
 * must be Unit for kind 0 and CharSequence otherwise, or the cast fails.
 */
package app.menuoption.ui;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;
import android.widget.ImageButton;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;

public final class MenuOptionInputConsumer implements Consumer {
    public final int kind;
    public final OldMenuOptionDialogFragment fragment;

    public MenuOptionInputConsumer(OldMenuOptionDialogFragment oldMenuOptionDialogFragment, int i) {
        this.kind = i;
        this.fragment = oldMenuOptionDialogFragment;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        OldMenuOptionDialogFragment oldMenuOptionDialogFragment = this.fragment;
        switch (i) {
            case 0:
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(oldMenuOptionDialogFragment, "this$0");
                ImageButton imageButton = oldMenuOptionDialogFragment.getBinding().closeOptionsButton;
                Intrinsics.checkNotNullExpressionValue(imageButton, "binding.closeOptionsButton");
                // Hides the keyboard before dismissing, using the close button as the view whose
                // window owns the input.
                oldMenuOptionDialogFragment.hideKeyboard(imageButton);
                oldMenuOptionDialogFragment.dismiss();
                return;
            default:
                CharSequence charSequence = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(oldMenuOptionDialogFragment, "this$0");
                // Skips the debug call when no Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    String message = charSequence.toString();
                    Timber.d(message, new Object[0]);
                }
                MenuOptionViewModel viewModel = oldMenuOptionDialogFragment.getViewModel();
                String value = charSequence.toString();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(value, "value");
                LegacyCartItem legacyCartItem = viewModel.cartItem;
                // cartItem must be set on the view model before any text arrives, or this throws
                // UninitializedPropertyAccessException; each emission replaces the whole comment
                // with the current text.
                if (legacyCartItem != null) {
                    legacyCartItem.setComments(value);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cartItem");
                    throw null;
                }
        }
    }
}

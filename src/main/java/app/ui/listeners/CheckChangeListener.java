/*
 * Reacts to a compound button's checked state, with kind choosing how the owner is treated. Kind 0
 * treats the owner as a SelectableChip and forwards the new state to its optional callback. Any
 * other kind treats the owner as an OrderUpdatesForm and shows or hides that form's email view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // For kind 0 the owner must be a SelectableChip, otherwise this cast throws
                // ClassCastException when the state changes. If the chip has no onCheckChange
                // callback, the change is ignored.
                SelectableChip chip = (SelectableChip) this.owner;
                Intrinsics.checkNotNullParameter(chip, "this$0");
                Function1<Boolean, Unit> onCheckChange = chip.getOnCheckChange();
                if (onCheckChange != null) {
                    onCheckChange.invoke(isChecked);
                    return;
                }
                return;
            default:
                OrderUpdatesForm form = (OrderUpdatesForm) this.owner;
                Intrinsics.checkNotNullParameter(form, "this$0");
                // Checked shows the email view. Unchecked uses GONE rather than INVISIBLE, so the
                // view also gives up its layout space.
                form.getBinding().getEmailUpdateAssociatedView().setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
        }
    }

    public CheckChangeListener(View view, int i) {
        this.kind = i;
        this.owner = view;
    }
}

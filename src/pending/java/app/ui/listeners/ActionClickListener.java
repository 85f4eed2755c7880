package app.ui.listeners;

import android.view.View;

import functional.Function;

import runtime.Intrinsics;

import alvotor.mobile.android.core.ui.ButtonWithIconComponent;
import alvotor.mobile.android.core.ui.TextInput;

/**
 * Click handler whose `kind` is fixed at construction. Every kind runs the same `action`; the kind
 * only picks which component's static is read before the call.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function buttonAction = this.action;
                int i = ButtonWithIconComponent.DEFAULT_VALUE;
                Intrinsics.checkParameter(buttonAction, "$action");
                buttonAction.run();
                return;
            default:
                Function inputAction = this.action;
                int i2 = TextInput.DEFAULT_FLAGS;
                Intrinsics.checkParameter(inputAction, "$action");
                inputAction.run();
                return;
        }
    }

    /**
     * Any `kind` other than 0 takes the default branch, which behaves the same as kind 0.
     */
    public ActionClickListener(Function function, int i) {
        this.kind = i;
        this.action = function;
    }
}

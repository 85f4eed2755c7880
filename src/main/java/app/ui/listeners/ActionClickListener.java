/*
 * Runs a stored Kotlin no-argument callback whenever the attached view is clicked. The integer
 * kind only picks a switch branch, and every branch invokes the same action.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.core.ui.ButtonWithIconComponent;
import alvotor.mobile.android.core.ui.TextInput;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0<Unit> action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 and any other value both end by calling action.invoke(). A null action makes
        // checkNotNullParameter throw before anything runs.
        switch (this.kind) {
            case 0:
                Function0<Unit> buttonAction = this.action;
                Intrinsics.checkNotNullParameter(buttonAction, "$action");
                buttonAction.invoke();
                return;
            default:
                Function0<Unit> inputAction = this.action;
                Intrinsics.checkNotNullParameter(inputAction, "$action");
                inputAction.invoke();
                return;
        }
    }

    /**
     * The callback comes first and the kind second, which is the reverse of the field order.
     */
    public ActionClickListener(Function0<Unit> function, int i) {
        this.kind = i;
        this.action = function;
    }
}

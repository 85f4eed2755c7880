/*
 * Focus listener for the payment fragment's expiry-month field that adds a leading zero when the
 * field loses focus holding exactly one character.
 */
package app.newpayment.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;

public final class ZeroPadFocusListener implements View.OnFocusChangeListener {
    public final NewPaymentFragment fragment;

    public ZeroPadFocusListener(NewPaymentFragment newPaymentFragment) {
        this.fragment = newPaymentFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        NewPaymentFragment newPaymentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(newPaymentFragment, "this$0");
        // Pads a single digit with a leading zero once the field loses focus.
        if (z || newPaymentFragment.getBinding().expMonthField.getText().length() != 1) {
            return;
        }
        // Inserting at index 0 turns "7" into "07"; on gaining focus, or with an empty or
        // two-character field, the text is left as it is.
        newPaymentFragment.getBinding().expMonthField.getText().insert(0, "0");
    }
}

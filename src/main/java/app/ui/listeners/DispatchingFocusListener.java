/*
 * Focus-change listener that switches on kind. Kind 0 runs a callback when the view gains focus,
 * and every other kind formats the expiry-month field of a NewPaymentFragment when focus leaves
 * it.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;

public final class DispatchingFocusListener implements android.view.View.OnFocusChangeListener {

	public final int kind;
	public final Object target;

	public DispatchingFocusListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(android.view.View view, boolean hasFocus) {
		switch (kind) {
			case 0: {
				Function0 action = (Function0) target;
				if (hasFocus) {
					action.invoke();
				}
				break;
			}
			default: {
				NewPaymentFragment fragment = (NewPaymentFragment) target;
				// Pad a single-digit entry with a leading zero once focus leaves the field
				if (!hasFocus && fragment.getBinding().expMonthField.getText().length() == 1) {
					fragment.getBinding().expMonthField.getText().insert(0, "0");
				}
				break;
			}
		}
	}
}

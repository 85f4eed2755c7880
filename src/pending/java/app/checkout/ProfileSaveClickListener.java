package app.checkout;

import android.content.DialogInterface;
import android.widget.EditText;

import logging.Logger;
import app.model2.PaymentMethod;
import app.base.StringUtils;

import alvotor.mobile.android.screens.checkout.CheckoutFragment;

/**
 * Dialog button handler that saves the edited text into a copy of the given profile.
 */
public final class ProfileSaveClickListener implements android.content.DialogInterface.OnClickListener {

	public final EditText editText;
	public final CheckoutFragment checkoutFragment;
	public final PaymentMethod profile;

	public ProfileSaveClickListener(EditText editText, CheckoutFragment checkoutFragment, PaymentMethod profile) {
		this.editText = editText;
		this.checkoutFragment = checkoutFragment;
		this.profile = profile;
	}

	@Override
	public final void onClick(android.content.DialogInterface dialog, int which) {
		String text = StringUtils.trim(editText.getText().toString()).toString();
		// If the text is empty after trimming, the profile is left unchanged.
		if (text.length() != 0) {
			try {
				// The cast assumes profile is a PaymentMethod.Profile. Any exception from it or
				// from updateProfile is only logged.
				checkoutFragment.updateProfile(PaymentMethod.Profile.copy$default((PaymentMethod.Profile) profile, null, null, null, null,
						false, null, null, null, null, null, null, text, 2047));
			} catch (Exception e) {
				Logger.instance.error(e);
			}
		}
	}
}

/*
 * Handles the confirm button of a dialog for a saved payment method. The EditText content is
 * trimmed, and when it is non-empty the profile is cast to a credit card. A copy of the card is
 * made with every field kept except the last, which is replaced by the entered text, and the copy
 * goes to the fragment's processPaymentMethod.
 */
package app.checkout;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.text.StringsKt;
import timber.log.Timber;
import app.model2.PaymentMethod;

import alvotor.mobile.android.screens.checkout.CheckoutFragment;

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
		String text = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
		// Blank input such as "   " trims to an empty string, so nothing is processed.
		if (text.length() != 0) {
			try {
				PaymentMethod.CreditCard card = (PaymentMethod.CreditCard) profile;
				checkoutFragment.processPaymentMethod(card.copy(card.getId(), card.getNickname(), card.getCardNumber(), card.getType(),
						card.getNeedsCVV(), card.getName(), card.getExpMonth(), card.getExpYear(), card.getStreet(), card.getCity(), card.getZip(), text));
			} catch (Exception e) {
				// Also catches the ClassCastException thrown when the profile is not a credit
				// card; it is only logged.
				Timber.e(e);
			}
		}
	}
}

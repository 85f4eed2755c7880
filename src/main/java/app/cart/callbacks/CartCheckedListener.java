/*
 * Sends one request when the cart's minimum-fee checkbox is toggled, either paying or removing the
 * minimum fee. The fragment's shared requestInFlight flag guards it. The response goes to a
 * MinFeeUpdateListener for the same fragment, wrapped in an ApiCallback.
 */
package app.cart.callbacks;

import android.widget.CompoundButton;

import app.api.WebService;
import app.core.ApiCallback;
import app.core.ErrorReporter;
import alvotor.mobile.android.screens.cart.CartFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CartCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final CartFragment fragment;

	@Override
	public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
		final CartFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Only an untagged button acts: a button with any tag set is ignored, as is a null one.
		if (compoundButton != null && compoundButton.getTag() == null) {
			final boolean requestInFlight = fragment.requestInFlight;
			// A toggle while a request is pending sends nothing; this listener sets the flag but
			// does not clear it.
			if (!requestInFlight) {
				fragment.requestInFlight = true;
                fragment.showLoading();
                // Checked picks the plain pay-fee URL; unchecked picks the same URL with an added
                // remove parameter.
                final String s = b
                        ? "https://www.orders-portal.example/yourOrder.pl/?mode=payMinFee"
                        : "https://www.orders-portal.example/yourOrder.pl/?mode=payMinFee&remove=dontpay";
                final MinFeeUpdateListener minFeeUpdateListener = new MinFeeUpdateListener(fragment);
                final WebService service = ErrorReporter.service;
                if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                    throw null;
                }
                service.fetch(s).enqueue(new ApiCallback(minFeeUpdateListener));
			}
		}
	}

	public CartCheckedListener(final CartFragment fragment) {
		this.fragment = fragment;
	}
}

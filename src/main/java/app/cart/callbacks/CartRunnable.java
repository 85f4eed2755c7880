/*
 * Rx completion action for the cart fragment whose behaviour is picked by index: 0 clears
 * requestInFlight and hides loading, and every other index only hides loading.
 */
package app.cart.callbacks;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

import alvotor.mobile.android.screens.cart.CartFragment;

public final class CartRunnable implements Action {
	public final int index;
	public final CartFragment fragment;

	public CartRunnable(final CartFragment fragment, final int index) {
		this.index = index;
		this.fragment = fragment;
    }

	@Override
	public final void run() {
		final int index = this.index;
        final int n = 1;
		switch (index) {
			case 0: {
				final CartFragment fragment = this.fragment;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Clearing the flag here is what lets a later guarded request start once this one
				// ends.
				fragment.requestInFlight = false;
				fragment.hideLoading();
				break;
            }
			// n is the constant 1, so case 1 and default behave the same.
			case n: {
				final CartFragment fragment = this.fragment;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.hideLoading();
				break;
            }
			default: {
				final CartFragment fragment = this.fragment;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.hideLoading();
				break;
            }
        }
    }
}

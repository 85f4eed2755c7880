/*
 * Rx completion action that hides the cart fragment's loading state. Both branches do the same
 * thing, so index does not change behaviour, and requestInFlight is left untouched.
 */
package app.cart.callbacks;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

import alvotor.mobile.android.screens.cart.CartFragment;

public final class CartTaskRunnable implements Action {
	public final int index;
	public final CartFragment fragment;

	public CartTaskRunnable(final CartFragment fragment, final int index) {
		this.index = index;
		this.fragment = fragment;
    }

	@Override
	public final void run() {
		final int index = this.index;
		// CartClickListener passes index 1, which falls to default.
		switch (index) {
			case 0: {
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

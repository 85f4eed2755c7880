package app.cart.callbacks;

import alvotor.mobile.android.screens.cart.CartFragment;

/**
 * Completion action for the cart screen. Index 0 clears requestInFlight and hides loading. Any
 * other index only hides loading and leaves the flag as it is.
 */
public final class CartRunnable implements ra.a_2 {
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
				final ec.j<Object>[] bindingProperties = CartFragment.bindingProperties;
				t3.b_2.i(fragment, "this$0");
				fragment.requestInFlight = false;
				fragment.hideLoading();
				break;
            }
			case n: {
				final CartFragment fragment2 = this.fragment;
				final ec.j<Object>[] bindingProperties2 = CartFragment.bindingProperties;
				t3.b_2.i(fragment2, "this$0");
				fragment2.hideLoading();
				break;
            }
			default: {
				final CartFragment fragment3 = this.fragment;
				final ec.j<Object>[] bindingProperties3 = CartFragment.bindingProperties;
				t3.b_2.i(fragment3, "this$0");
				fragment3.hideLoading();
				break;
            }
        }
    }
}

package app.cart.callbacks;

import alvotor.mobile.android.screens.cart.CartFragment;

/**
 * Completion action. Both index 0 and any other index only hide loading. requestInFlight is never
 * touched here, so whoever sets it must clear it.
 */
public final class CartTaskRunnable implements ra.a_2 {
	public final int index;
	public final CartFragment fragment;

	public CartTaskRunnable(final CartFragment fragment, final int index) {
		this.index = index;
		this.fragment = fragment;
    }

	@Override
	public final void run() {
		final int index = this.index;
		switch (index) {
			case 0: {
				final CartFragment fragment = this.fragment;
				final ec.j<Object>[] bindingProperties = CartFragment.bindingProperties;
				t3.b_2.i(fragment, "this$0");
				fragment.hideLoading();
				break;
            }
			default: {
				final CartFragment fragment2 = this.fragment;
				final ec.j<Object>[] bindingProperties2 = CartFragment.bindingProperties;
				t3.b_2.i(fragment2, "this$0");
				fragment2.hideLoading();
				break;
            }
        }
    }
}

/*
 * Handles swipe-to-refresh on the cart: it clears the swipe spinner at once, then asks the
 * fragment to reload the cart, so the spinner does not wait on the reload.
 */
package app.cart.callbacks;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alvotor.mobile.android.screens.cart.CartFragment;

public final class CartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CartFragment fragment;

	@Override
	public final void onRefresh() {
		final CartFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
		fragment.refreshCart();
    }

	public CartRefreshListener(final CartFragment fragment) {
		this.fragment = fragment;
	}
}

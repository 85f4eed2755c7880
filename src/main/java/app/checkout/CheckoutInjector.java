/*
 * Contract for injecting dependencies into a CheckoutFragment.
 */
package app.checkout;

import alvotor.mobile.android.screens.checkout.CheckoutFragment;

public interface CheckoutInjector {

	void inject(CheckoutFragment fragment);
}

/*
 * Injects dependencies into a CartFragment; HiltCartFragment casts its generated component to this
 * type.
 */
package app.cart.callbacks;

import alvotor.mobile.android.screens.cart.CartFragment;

public interface CartFragmentInjector
{

	void inject(CartFragment fragment);
}

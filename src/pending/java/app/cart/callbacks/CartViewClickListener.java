package app.cart.callbacks;

import android.view.View;

import java.util.Objects;

import app.callbacks.ActionDispatcher;
import app.callbacks.CartMutationMapper;
import app.callbacks.CartRepository;
import app.mappers.CartUpdateMapper;
import alvotor.mobile.android.core.ui.CheckBox;
import alvotor.mobile.android.screens.cart.CartFooterLayout;
import alvotor.mobile.android.screens.cart.CartFragment;

/**
 * Index 0 re-checks the delivery time of the current cart. Any other index toggles select-all in
 * the footer.
 */
public final class CartViewClickListener implements View.OnClickListener {
	public final int index;
	public final CartFragment fragment;

	public CartViewClickListener(final CartFragment fragment, final int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		final int index = this.index;
		final int n = 1;
		switch (index) {
			case 0: {
				final CartFragment fragment = this.fragment;
				final ec.j<Object>[] bindingProperties = CartFragment.bindingProperties;
				t3.b_2.i(fragment, "this$0");
				fragment.checkDeliveryTime(fragment.getViewModel().getCart().deliveryTime);
				break;
            }
			default: {
				final CartFragment fragment2 = this.fragment;
				final ec.j<Object>[] bindingProperties2 = CartFragment.bindingProperties;
				t3.b_2.i(fragment2, "this$0");
				Label_0501: {
					final CartFooterLayout cartFooterLayout = fragment2.cartFooterLayout;
					if (cartFooterLayout != null) {
                        final CheckBox checkBox = cartFooterLayout.getBinding().selectAllBox;
						final CartFooterLayout cartFooterLayout2 = fragment2.cartFooterLayout;
						if (cartFooterLayout2 != null) {
                            // The box is flipped first and its new state is then read. Checked
                            // sends selectAll; unchecked sends deselectAll.
                            checkBox.setChecked(cartFooterLayout2.getBinding().selectAllBox.isChecked2() ^ true);
							final CartFooterLayout cartFooterLayout3 = fragment2.cartFooterLayout;
							if (cartFooterLayout3 != null) {
								if (cartFooterLayout3.getBinding().selectAllBox.isChecked2()) {
									final boolean requestInFlight = fragment2.requestInFlight;
									// While a request is in flight, the box keeps its flipped
									// state but no request is sent.
									if (requestInFlight) {
										break Label_0501;
                                    }
									fragment2.requestInFlight = (n != 0);
									fragment2.showLoading();
									final CartRepository cartRepository = fragment2.getViewModel().cartRepository;
									final na.j selectAll = cartRepository.cartService.selectAll();
									final CartMutationMapper cartMutationMapper = new CartMutationMapper(cartRepository, 0);
									Objects.requireNonNull(selectAll);
									final na.q_2 map = new za.w_2<>(selectAll, cartMutationMapper).u();
									final na.p_2 mainThread = pa.a_2.a();
									final ab.i_2 observeOn = new ab.i_2<>(map, mainThread);
                                    final ActionDispatcher actionDispatcher = new ActionDispatcher(fragment2, n);
                                    final NetworkErrorHandlerC networkErrorHandlerC = new NetworkErrorHandlerC(fragment2);
                                    final UtensilsResultHandler utensilsResultHandler = new UtensilsResultHandler(fragment2);
                                    final qa.b_2 c = jb.a_2.b(new ab.a_2<>(observeOn, actionDispatcher), networkErrorHandlerC, utensilsResultHandler);
									final qa.a_2 compositeDisposable = fragment2.compositeDisposable;
									t3.b_2.j(compositeDisposable, "compositeDisposable");
									compositeDisposable.c(c);
									break Label_0501;
								}
								if (fragment2.requestInFlight) {
									break Label_0501;
                                }
								fragment2.requestInFlight = (n != 0);
								fragment2.showLoading();
								final CartRepository cartRepository2 = fragment2.getViewModel().cartRepository;
								final na.j deselectAll = cartRepository2.cartService.deselectAll();
								final CartUpdateMapper cartUpdateMapper = new CartUpdateMapper(cartRepository2, 6);
								Objects.requireNonNull(deselectAll);
								final na.q_2 map2 = new za.w_2<>(deselectAll, cartUpdateMapper).u();
								final na.p_2 mainThread2 = pa.a_2.a();
								final ab.i_2 observeOn2 = new ab.i_2<>(map2, mainThread2);
                                // CartRunnable with index 1 hides loading but does not clear
                                // requestInFlight.
                                final CartRunnable cartRunnable = new CartRunnable(fragment2, n);
                                final NetworkErrorHandlerF networkErrorHandlerF = new NetworkErrorHandlerF(fragment2);
                                final RemoveUtensilsResultHandler removeUtensilsResultHandler = new RemoveUtensilsResultHandler(fragment2);
                                final qa.b_2 e = jb.a_2.b(new ab.a_2<>(observeOn2, cartRunnable), networkErrorHandlerF, removeUtensilsResultHandler);
								final qa.a_2 compositeDisposable2 = fragment2.compositeDisposable;
								t3.b_2.j(compositeDisposable2, "compositeDisposable");
								compositeDisposable2.c(e);
								break Label_0501;
							}
                        }
					}
					// A null cartFooterLayout at any of the three reads ends here with an
					// exception.
					t3.b_2.p("cartFooterLayout");
					throw null;
				}
				// Every break out of the labeled block leaves requestInFlight true. That includes
				// the case where a request was already running.
				fragment2.requestInFlight = (n != 0);
				break;
            }
        }
    }
}

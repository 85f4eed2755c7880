/*
 * Handles two cart clicks chosen by index: 0 checks the cart's delivery time, and any other value
 * toggles the footer's select-all utensils box and syncs that choice with the server. The toggle
 * path reads cartFooterLayout three times and flips the box. It then sends selectAll or
 * deselectAll depending on the new state, maps the reply through the repository and observes it on
 * the main thread. Requests are serialised through the fragment's requestInFlight flag, and
 * subscriptions go into its CompositeDisposable.
 */
package app.cart.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.Objects;

import app.callbacks.ActionDispatcher;
import app.callbacks.CartMutationMapper;
import app.callbacks.CartRepository;
import app.mappers.CartUpdateMapper;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import alvotor.mobile.android.core.ui.CheckBox;
import alvotor.mobile.android.screens.cart.CartFooterLayout;
import alvotor.mobile.android.screens.cart.CartFragment;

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
		// Constant 1, used both as the dispatcher and runnable index and, through n != 0, as the
		// value true.
		final int n = 1;
		switch (index) {
			case 0: {
				final CartFragment fragment = this.fragment;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Passes the view model's current cart delivery time to the fragment's check.
				fragment.checkDeliveryTime(fragment.getViewModel().getCart().getDeliveryTime());
				break;
            }
			default: {
				final CartFragment fragment2 = this.fragment;
				Intrinsics.checkNotNullParameter(fragment2, "this$0");
				// Every way out of this block, including the flipped-back cases, ends at the
				// assignment after it; only a null footer layout skips that assignment by
				// throwing.
				Label_0501: {
					final CartFooterLayout cartFooterLayout = fragment2.cartFooterLayout;
					if (cartFooterLayout != null) {
                        final CheckBox checkBox = cartFooterLayout.getBinding().selectAllBox;
						final CartFooterLayout cartFooterLayout2 = fragment2.cartFooterLayout;
						if (cartFooterLayout2 != null) {
                            // Sets the box to the opposite of its current state, e.g. unchecked
                            // becomes checked, and the new state then decides between selectAll
                            // and deselectAll.
                            checkBox.setChecked(cartFooterLayout2.getBinding().selectAllBox.isChecked() ^ true);
							final CartFooterLayout cartFooterLayout3 = fragment2.cartFooterLayout;
							if (cartFooterLayout3 != null) {
								// Checked after the flip means utensils are requested for all
								// items.
								if (cartFooterLayout3.getBinding().selectAllBox.isChecked()) {
									final boolean requestInFlight = fragment2.requestInFlight;
									// While a request is in flight, the box is flipped back
									// and no request is sent.
									if (requestInFlight) {
										checkBox.setChecked(false);
										break Label_0501;
                                    }
									fragment2.requestInFlight = (n != 0);
									fragment2.showLoading();
									final CartRepository cartRepository = fragment2.getViewModel().getCartRepository();
									final Observable selectAll = cartRepository.getCartService().selectAll("utensilsAll");
									final CartMutationMapper cartMutationMapper = new CartMutationMapper(cartRepository, 0);
									Objects.requireNonNull(selectAll);
									// firstOrError turns the Observable into a Single of its first
									// mapped item, which fails if the Observable completes without
									// emitting.
									final Single map = selectAll.map(cartMutationMapper).firstOrError();
									final Scheduler mainThread = AndroidSchedulers.mainThread();
									final Single observeOn = map.observeOn(mainThread);
                                    final ActionDispatcher actionDispatcher = new ActionDispatcher(fragment2, n);
                                    final NetworkErrorHandlerC networkErrorHandlerC = new NetworkErrorHandlerC(fragment2);
                                    final UtensilsResultHandler utensilsResultHandler = new UtensilsResultHandler(fragment2);
                                    // subscribeBy takes onError before onSuccess, so
                                    // NetworkErrorHandlerC gets failures and UtensilsResultHandler
                                    // the result. ActionDispatcher index 1 runs after either, or
                                    // on disposal.
                                    final Disposable disposable = SubscribersKt.subscribeBy(observeOn.doFinally(actionDispatcher), networkErrorHandlerC, utensilsResultHandler);
									final CompositeDisposable compositeDisposable = fragment2.compositeDisposable;
									Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
									compositeDisposable.add(disposable);
									break Label_0501;
								}
								// Unchecked after the flip: while a request is pending, the box is
								// set back to checked and nothing is sent.
								if (fragment2.requestInFlight) {
									checkBox.setChecked(true);
									break Label_0501;
                                }
								fragment2.requestInFlight = (n != 0);
								fragment2.showLoading();
								final CartRepository cartRepository2 = fragment2.getViewModel().getCartRepository();
								final Observable deselectAll = cartRepository2.getCartService().deselectAll("utensilsNone");
								// Same pipeline as the select path, but with deselectAll, a
								// CartUpdateMapper and handlers for removal.
								final CartUpdateMapper cartUpdateMapper = new CartUpdateMapper(cartRepository2, 6);
								Objects.requireNonNull(deselectAll);
								final Single map2 = deselectAll.map(cartUpdateMapper).firstOrError();
								final Scheduler mainThread2 = AndroidSchedulers.mainThread();
								final Single observeOn2 = map2.observeOn(mainThread2);
                                // CartRunnable index 1 only hides loading; it does not clear
                                // requestInFlight.
                                final CartRunnable cartRunnable = new CartRunnable(fragment2, n);
                                final NetworkErrorHandlerF networkErrorHandlerF = new NetworkErrorHandlerF(fragment2);
                                final RemoveUtensilsResultHandler removeUtensilsResultHandler = new RemoveUtensilsResultHandler(fragment2);
                                final Disposable disposable = SubscribersKt.subscribeBy(observeOn2.doFinally(cartRunnable), networkErrorHandlerF, removeUtensilsResultHandler);
								final CompositeDisposable compositeDisposable2 = fragment2.compositeDisposable;
								Intrinsics.checkNotNull(compositeDisposable2, "compositeDisposable");
								compositeDisposable2.add(disposable);
								break Label_0501;
							}
                        }
					}
					// Reached when any read of cartFooterLayout is null; throws
					// UninitializedPropertyAccessException.
					Intrinsics.throwUninitializedPropertyAccessException("cartFooterLayout");
					throw null;
				}
				// Runs after every toggle that does not throw, so requestInFlight is true
				// afterwards whether or not a request was sent.
				fragment2.requestInFlight = (n != 0);
				break;
            }
        }
    }
}

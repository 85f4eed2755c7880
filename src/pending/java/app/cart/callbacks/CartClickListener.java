package app.cart.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Objects;

import app.api.CartApi;
import app.callbacks.ActionDispatcher;
import app.callbacks.CartRepository;
import app.dashboard.ActionListener;
import app.mapping2.EventStoreAdapter;
import alvotor.mobile.android.data.model.Coupon;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.data.model.LegacyCartRestaurant;
import alvotor.mobile.android.navigation.restaurants.CartViewModel;
import alvotor.mobile.android.screens.cart.CartFragment;

/**
 * Dialog button handler. With index 0 the payload is the coupon EditText. With any other index it
 * is the CartLine whose item is removed.
 */
public final class CartClickListener implements DialogInterface.OnClickListener {
	public final int index;
	public final CartFragment fragment;
	public final Object payload;

	public CartClickListener(final CartFragment fragment, final Object payload, final int index) {
		this.index = index;
		this.fragment = fragment;
		this.payload = payload;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		final int index = this.index;
		switch (index) {
			default: {
				final CartFragment fragment = this.fragment;
				final CartFragment.CartLine cartLine = (CartFragment.CartLine)this.payload;
				final int itemLineType = CartFragment.LineType.ITEM;
				t3.b_2.i(fragment, "this$0");
				t3.b_2.i(cartLine, "$line");
				final ec.j<Object>[] bindingProperties = CartFragment.bindingProperties;
				fragment.showLoading();
				final LegacyCartItem restaurant = (LegacyCartItem)cartLine.payload;
				// The restaurant is looked up by this line's position in fragment.lines. If either
				// the item or the restaurant is null, the code shows a toast instead of sending a
				// request.
				final LegacyCartRestaurant sectionRestaurant = fragment.findSectionRestaurant(fragment.lines.indexOf(cartLine));
				if (restaurant != null && sectionRestaurant != null) {
					final qa.a_2 compositeDisposable = fragment.compositeDisposable;
					final CartViewModel viewModel = fragment.getViewModel();
					final String value = String.valueOf(sectionRestaurant.id);
					Objects.requireNonNull(viewModel);
					t3.b_2.i(value, "restaurantId");
					final CartRepository cartRepository = viewModel.cartRepository;
					Objects.requireNonNull(cartRepository);
					final CartApi cartService = cartRepository.cartService;
					// The updateCart body has three pairs: mode=removeItem, the item id and the
					// restaurant id as a string.
					final nb.g_2[] array = new nb.g_2[3];
					array[0] = new nb.g_2<>("mode", "removeItem");
					array[1] = new nb.g_2<>("itemId", restaurant.id);
					array[2] = new nb.g_2<>("restId", value);
					final na.s_2 removal = cartService.updateCart(ob.f.C0(array)).u();
					// Order of the chain, from the source out: EventStoreAdapter maps the result,
					// then the main-thread hop, then cartTaskRunnable (index 1, hides loading),
					// then resultObserver.
					final EventStoreAdapter eventStoreAdapter = new EventStoreAdapter(cartRepository, restaurant, value, 2);
					final na.p_2 mainThread = pa.a_2.a();
					final CartTaskRunnable cartTaskRunnable = new CartTaskRunnable(fragment, 1);
					final ActionListener actionListener = new ActionListener(fragment, 0);
					final ActionDispatcher actionDispatcher = new ActionDispatcher(fragment, 2);
					final va.e_2 resultObserver = new va.e_2<>(actionListener, actionDispatcher);
					// Subscribes through the mapping, main-thread and finally observers; failures surface as NullPointerException.
					try {
						final ab.a_2.a_3 finallyObserver = new ab.a_2.a_3<>(resultObserver, cartTaskRunnable);
						try {
							final ab.i_2.a_2 mainThreadObserver = new ab.i_2.a_2<>(finallyObserver, mainThread);
							try {
								removal.a(new ab.h_2.a_2<>(mainThreadObserver, eventStoreAdapter));
							} catch (final NullPointerException ex) {
								throw ex;
							} catch (final Throwable ex) {
								b0.c_2.p0(ex);
								final NullPointerException failure = new NullPointerException("subscribeActual failed");
								failure.initCause(ex);
								throw failure;
							}
						} catch (final NullPointerException ex) {
							throw ex;
						} catch (final Throwable ex) {
							b0.c_2.p0(ex);
							final NullPointerException failure = new NullPointerException("subscribeActual failed");
							failure.initCause(ex);
							throw failure;
						}
					} catch (final NullPointerException ex) {
						throw ex;
					} catch (final Throwable ex) {
						b0.c_2.p0(ex);
						final NullPointerException failure = new NullPointerException("subscribeActual failed");
						failure.initCause(ex);
						throw failure;
					}
					// Only reached after a successful subscribe. The observer is tracked in the
					// fragment's compositeDisposable.
					compositeDisposable.c(resultObserver);
					break;
                }
				// Loading was shown at the top, so this path must hide it itself.
				Toast.makeText(fragment.getContext(), "There was an issue removing item from cart.", Toast.LENGTH_LONG).show();
				fragment.hideLoading();
				break;
            }
			case 0: {
				final CartFragment fragment2 = this.fragment;
				final EditText editText = (EditText)this.payload;
				final ec.j<Object>[] bindingProperties2 = CartFragment.bindingProperties;
				t3.b_2.i(fragment2, "this$0");
				t3.b_2.i(editText, "$editText");
				final String string = gc.m_2.A1(editText.getText().toString()).toString();
				// An empty code or a request already in flight returns before loading is shown.
				if (string.length() == 0) {
					break;
                }
				if (fragment2.requestInFlight) {
					break;
                }
				// Set before the call, so a second OK tap while this request runs is ignored.
				fragment2.requestInFlight = true;
				fragment2.showLoading();
				final CartViewModel viewModel2 = fragment2.getViewModel();
				Objects.requireNonNull(viewModel2);
				final na.q_2 applyCoupon = viewModel2.cartRepository.applyCoupon(new Coupon(string, null, false, false, 14, null));
				final na.p_2 mainThread2 = pa.a_2.a();
				final ab.i_2 observeOn = new ab.i_2<>(applyCoupon, mainThread2);
				final ActionListener a = new ActionListener(fragment2, 1);
				final NetworkErrorHandler couponHandler = new NetworkErrorHandler(fragment2);
				final CouponResultHandler couponResultHandler = new CouponResultHandler(fragment2);
				final qa.b_2 d = jb.a_2.b(new ab.a_2<>(observeOn, a), couponHandler, couponResultHandler);
				final qa.a_2 compositeDisposable3 = fragment2.compositeDisposable;
				t3.b_2.j(compositeDisposable3, "compositeDisposable");
				compositeDisposable3.c(d);
				break;
            }
        }
    }
}

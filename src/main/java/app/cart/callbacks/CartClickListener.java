/*
 * Handles the click of two cart dialogs, chosen by index: 0 applies the coupon typed into an
 * EditText, and any other value removes one cart line's item. Both paths show the fragment's
 * loading state, send an Rx request and observe the result on the Android main thread. Each
 * subscription is registered in the fragment's CompositeDisposable, so it is cancelled along with
 * the fragment's other requests. The payload's type depends on the index: an EditText for 0, a
 * CartFragment.CartLine otherwise.
 */
package app.cart.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Objects;

import api.CartApi;
import app.callbacks.ActionDispatcher;
import app.dashboard.ActionListener;
import app.cart.RemoveItemMapper;
import app.callbacks.CartRepository;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import alvotor.mobile.android.data.model.Coupon;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.data.model.LegacyCartRestaurant;
import alvotor.mobile.android.navigation.restaurants.CartViewModel;
import alvotor.mobile.android.screens.cart.CartFragment;

public final class CartClickListener implements DialogInterface.OnClickListener {
	public final int index;
	public final CartFragment fragment;
	/**
	 * Each branch casts this field, so a payload of the wrong type for the index throws
	 * ClassCastException in onClick.
	 */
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
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(cartLine, "$line");
				fragment.showLoading();
				final LegacyCartItem restaurant = (LegacyCartItem)cartLine.payload;
				// The line's position in fragment.lines selects the section whose restaurant owns
				// the item; that restaurant's id becomes restId.
				final LegacyCartRestaurant sectionRestaurant = fragment.findSectionRestaurant(fragment.lines.indexOf(cartLine));
				// If the item or its restaurant is null, no request is made: a toast is shown and
				// loading is hidden here, because no doFinally will run.
				if (restaurant != null && sectionRestaurant != null) {
					final CompositeDisposable compositeDisposable = fragment.compositeDisposable;
					final CartViewModel viewModel = fragment.getViewModel();
					final String value = String.valueOf(sectionRestaurant.getId());
					Objects.requireNonNull(viewModel);
					Intrinsics.checkNotNullParameter(value, "restaurantId");
					final CartRepository cartRepository = viewModel.getCartRepository();
					Objects.requireNonNull(cartRepository);
					final CartApi cartService = cartRepository.getCartService();
					// The request parameters are mode removeItem, the item's id, and the
					// restaurant id as a string, e.g. restaurant id 7 becomes restId "7".
					final Pair[] array = new Pair[3];
					array[0] = new Pair<>("mode", "removeItem");
					array[1] = new Pair<>("itemId", restaurant.getId());
					array[2] = new Pair<>("restId", value);
					final Single removal = cartService.updateCart(MapsKt.mapOf(array));
					final RemoveItemMapper eventStoreAdapter = new RemoveItemMapper(cartRepository, restaurant, value, 2);
					final Scheduler mainThread = AndroidSchedulers.mainThread();
					final CartTaskRunnable cartTaskRunnable = new CartTaskRunnable(fragment, 1);
					final ActionListener actionListener = new ActionListener(fragment, 0);
					final ActionDispatcher actionDispatcher = new ActionDispatcher(fragment, 2);
					final ConsumerSingleObserver resultObserver = new ConsumerSingleObserver<>(actionListener, actionDispatcher);
					// The mapper handles the response before the hop to the main thread. doFinally
					// then hides loading after success, error or disposal, and the observer passes
					// success to an ActionListener and errors to an ActionDispatcher.
					removal.map(eventStoreAdapter).observeOn(mainThread).doFinally(cartTaskRunnable).subscribe(resultObserver);
					// Adding the observer lets a dispose of the fragment's container cancel the
					// removal.
					compositeDisposable.add(resultObserver);
					break;
                }
				Toast.makeText(fragment.getContext(), "There was an issue removing item from cart.", Toast.LENGTH_LONG).show();
				fragment.hideLoading();
				break;
            }
			case 0: {
				final CartFragment fragment2 = this.fragment;
				final EditText editText = (EditText)this.payload;
				Intrinsics.checkNotNullParameter(fragment2, "this$0");
				Intrinsics.checkNotNullParameter(editText, "$editText");
				final String string = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
				// Whitespace-only input trims to empty and sends nothing.
				if (string.length() == 0) {
					break;
                }
				// This branch checks and sets the shared requestInFlight flag, so it refuses to
				// overlap a coupon, fee or utensil request already pending.
				if (fragment2.requestInFlight) {
					break;
                }
				fragment2.requestInFlight = true;
				fragment2.showLoading();
				final CartViewModel viewModel2 = fragment2.getViewModel();
				Objects.requireNonNull(viewModel2);
				// The coupon carries only the trimmed code. firstOrError takes the first emission
				// and fails with NoSuchElementException if the stream completes empty.
				final Single applyCoupon = viewModel2.getCartRepository().applyCoupon(new Coupon(string, null, false, false)).firstOrError();
				final Scheduler mainThread2 = AndroidSchedulers.mainThread();
				final Single observeOn = applyCoupon.observeOn(mainThread2);
				final ActionListener hideLoading = new ActionListener(fragment2, 1);
				final NetworkErrorHandler couponHandler = new NetworkErrorHandler(fragment2);
				final CouponResultHandler couponResultHandler = new CouponResultHandler(fragment2);
				// subscribeBy takes onError first, so NetworkErrorHandler receives failures and
				// CouponResultHandler the result; the doFinally action runs on the main thread
				// after either.
				final Disposable disposable = SubscribersKt.subscribeBy(observeOn.doFinally(hideLoading), couponHandler, couponResultHandler);
				final CompositeDisposable compositeDisposable3 = fragment2.compositeDisposable;
				Intrinsics.checkNotNull(compositeDisposable3, "compositeDisposable");
				compositeDisposable3.add(disposable);
				break;
            }
        }
    }
}

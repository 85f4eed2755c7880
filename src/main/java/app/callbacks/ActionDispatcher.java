/*
 * Dispatches many unrelated callback bodies through one class: each instance pairs a target object
 * with an integer type, and every interface method switches on that type to pick which body runs
 * and which class the target is cast to. The creator must pass a target of the class the chosen
 * branch expects and hand the instance to the interface whose method holds that branch; a mismatch
 * fails with ClassCastException at the branch's first cast. Each method keeps its own numbering,
 * and most end in an else branch that takes every type not listed before it. Both fields are final
 * and set only in the constructor, so an instance never changes what it does between calls.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import timber.log.Timber;

import application.AppContextKt;

import app.addresslist.handlers.DeliveryEvent;
import app.addresslist.handlers.SelectionResult;
import app.binding.AppBarBinding;
import app.binding.CardScreenBinding;
import app.cart.Results;
import app.cart.ui.ChipSectionView;
import app.cart.ui.CoreOptionGroup;
import app.cart.ui.RadioSectionView;
import app.core.AnalyticsBootstrap;
import app.core.Optional;
import app.dashboard.DashboardCouponResultHandler;
import app.dashboard.DashboardNetworkErrorHandler;
import errors.AppException;
import app.location.PartialDeliveryProfile;
import app.location.ZoneLookup;
import app.menuoption.MenuOptionDialogFragment;
import app.menuoption.UiState;
import app.model2.PaymentMethod;
import app.navigation2.NavAction;

import alvotor.mobile.android.core.ui.flowTextView.FlowTextView;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.Coupon;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.data.model.LegacyCartResponse;
import alvotor.mobile.android.data.model.LegacyCartRestaurant;
import alvotor.mobile.android.data.model.LegacyCartTotals;
import alvotor.mobile.android.data.model.MenuItem;
import alvotor.mobile.android.data.model.MenuOption;
import alvotor.mobile.android.data.model.MenuOptionGroup;
import alvotor.mobile.android.data.model.Zone;
import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.navigation.MainViewModel;
import alvotor.mobile.android.navigation.auth.AuthViewModel;
import alvotor.mobile.android.navigation.dashboard.DashboardContainer;
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel;
import alvotor.mobile.android.screens.cart.CartFragment;
import alvotor.mobile.android.screens.checkout.CheckoutFragment;
import alvotor.mobile.android.screens.checkout.CheckoutViewModel;
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;
import alvotor.mobile.android.screens.getmylocation.LocationViewModel;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;
import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment;
import alvotor.mobile.android.screens.orderhistory.OrderHistoryFragment;
import alvotor.mobile.android.screens.orderhistory.OrderHistoryViewModel;
import alvotor.mobile.android.screens.orderlater.OrderLaterFragment;
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment;
import alvotor.mobile.android.screens.ordertracking.OrderTrackingViewModel;
import alvotor.mobile.android.screens.restaurantlist.model.MiniRestaurant;
import alvotor.mobile.android.utils.Currency;

/**
 * Shared callback implementation; {@code type} selects which callback body runs.
 * <p>
 * Cases whose classes the tree does not hold keep a reduced form: the advertising-ID save and the
 * last order's id of accept 4 (no app.ads/app.api/app.orders classes, and the ID lookup may not run
 * on the main thread), the badges and font of onChanged 2 (none in the dialog's layout or model),
 * the mapper and fallback objects of apply 7, 8 and 11 (q4.l_2, j4.b_2, b8.a_2: not in the first
 * commit) and the delivery repository of apply 8, the lifecycle binding of onChanged 0 (ab.f), and
 * Crashlytics' internals in then 4 and handle (the SDK is not served). SQLiteEventStore's Producer
 * (b) and the OneSignal interface e3_2.v_2 are not implemented: the first is package-private, the
 * second is named by no method here.
 */
public final class ActionDispatcher implements Consumer, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, Function, OnSuccessListener, Action, Observer {

    /**
     * Selects the branch in each interface method; the same value means unrelated bodies in
     * different methods, for example 2 is a cart-removal error toast in accept but the menu option
     * dialog states in onChanged.
     */
    public final int type;
    /**
     * The object the selected branch acts on, cast inside that branch to the class it needs; it is
     * fixed for the life of the instance and read on every call.
     */
    public final Object target;

    /**
     * Arguments come as target first and type second, the reverse of the field order.
     */
    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Consumer entry point: types 0 through 10 each have a branch, and any other value falls into
     * the last branch, which expects an OrderTrackingViewModel and a Disposable.
     */
    @Override
    public void accept(Object item) {
        int type = this.type;
        if (type == 0) {
            Coupon coupon = null;
            CartRepository cartRepository = (CartRepository) this.target;
            LegacyCartResponse cart = (LegacyCartResponse) item;
            // The target must be non-null; branches check it with this call before using it and
            // throw otherwise.
            Intrinsics.checkNotNullParameter(cartRepository, "this$0");
            // Item count is the sum of quantities across every item of every restaurant in the
            // response. Example: one restaurant with quantities 2 and 1 and another with 3 gives
            // 6.
            Iterator<LegacyCartRestaurant> restaurantCartIterator = cart.getCart().iterator();
            int itemCount = 0;
            while (restaurantCartIterator.hasNext()) {
                Iterator<LegacyCartItem> itemIterator = restaurantCartIterator.next().getItems().iterator();
                int restaurantItemCount = 0;
                while (itemIterator.hasNext()) {
                    restaurantItemCount += itemIterator.next().getQuantity();
                }
                itemCount += restaurantItemCount;
            }
            LegacyCartTotals totals = cart.getTotals();
            Currency total = totals.getTotal();
            Currency discount = totals.getCoupon();
            Coupon cartCoupon;
            // A non-zero discount from the server means a coupon is applied
            if (discount != null && discount.toDouble() != 0.0) {
                // When a coupon is already stored, the copy keeps its name and push flag but takes
                // the server's discount and marks it applied; with no stored coupon, a generic one
                // named Coupon is built with that amount, applied and not from a push.
                Coupon currentCoupon = cartRepository.getCart().getCoupon();
                if (currentCoupon != null) {
                    coupon = currentCoupon.copy(currentCoupon.getName(), cart.getTotals().getCoupon(), true, currentCoupon.getAddedFromPush());
                }
                cartCoupon = coupon == null ? new Coupon("Coupon", cart.getTotals().getCoupon(), true, false) : coupon;
            } else {
                // With a null or zero discount the stored coupon is kept as it is, including one
                // that is still pending.
                cartCoupon = cartRepository.getCart().getCoupon();
            }
            Cart current = cartRepository.getCart();
            // Only total, item count and coupon change; gift card, utensils flag and delivery time
            // are carried over from the current cart.
            cartRepository.setCart(current.copy(total, itemCount, cartCoupon, current.getGiftCard(), current.getUtensilsApplied(), current.getDeliveryTime()));
        } else if (type == 1) {
            Ref.ObjectRef objectRef = (Ref.ObjectRef) this.target;
            Intrinsics.checkNotNullParameter(objectRef, "$firstElement");
            // Each call overwrites the holder's element, so after several emissions it holds the
            // last item delivered.
            objectRef.element = item;
        } else if (type == 2) {
            CartFragment cartFragment = (CartFragment) this.target;
            Throwable error = (Throwable) item;
            Intrinsics.checkNotNullParameter(cartFragment, "this$0");
            // The error is logged before the long toast is shown to the user.
            Timber.e(error);
            Toast.makeText(cartFragment.getContext(), "There was an issue removing item from cart.", Toast.LENGTH_LONG).show();
        } else if (type == 3) {
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            CharSequence charSequence = (CharSequence) item;
            Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
            // The changed text itself is not read; any edit just makes the fragment recompute its
            // button states.
            checkoutFragment.updateButtonStates();
        } else if (type == 4) {
            // Receives the outcome of placing an order as a result value; Results.exceptionOrNull
            // tells success from failure.
            CheckoutViewModel checkoutViewModel = (CheckoutViewModel) this.target;
            Object result = item;
            Intrinsics.checkNotNullParameter(checkoutViewModel, "this$0");
            Intrinsics.checkNotNullExpressionValue(result, "it");
            // Everything in this branch runs only when the result is not a failure: the order
            // count, the cart reset and both purchase events. Otherwise the cart is kept and
            // nothing is recorded.
            if (Results.exceptionOrNull(result) == null) {
                SharedPreferences orderCountStore = checkoutViewModel.getCartRepository().getSharedPrefs();
                // The order counter goes up. Example: a stored count of 4 is written back as 5.
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                int orderCount = orderCountStore.getInt("orderCount", 0) + 1;
                orderCountStore.edit().putInt("orderCount", orderCount).apply();
                // The advertising ID save (AdvertisingIdReporter, AdvertisingApi "saveGAID") is
                // not here: the tree holds neither class, and the ID lookup refuses the main
                // thread this runs on.
                // The coupon code and the total are read here because the cart is replaced with
                // Cart.EMPTY a few lines below; read after that, both would come from the empty
                // cart.
                Coupon coupon = checkoutViewModel.getCartRepository().getCart().getCoupon();
                String couponCode;
                if (coupon == null) {
                    couponCode = null;
                } else {
                    couponCode = coupon.getName();
                }
                Currency total = checkoutViewModel.getCartRepository().getCart().getCartTotal();
                CartRepository cartRepository = checkoutViewModel.getCartRepository();
                Objects.requireNonNull(Cart.Companion);
                cartRepository.setCart(Cart.Companion.getEMPTY());
                double revenue = total.toDouble();
                // A missing coupon is sent as an empty string to both analytics services, so
                // neither receives a null coupon value.
                if (couponCode == null) {
                    couponCode = "";
                }
                String market = checkoutViewModel.getMarketProperty().get();
                // The last placed order (app.orders.PlacedOrder) is not kept in the tree.
                String orderId = null;
                String transactionId = "";
                if (orderId != null) {
                    transactionId = orderId;
                }
                ArrayList contentIds = new ArrayList<>();
                // The market value must be non-null: a null one throws here, after the order count
                // and cart reset have already happened but before any event is sent.
                Intrinsics.checkNotNullParameter(market, "market");
                // Purchase parameters for Firebase Analytics: revenue comes from the cart total
                // read before the reset, tax is always 0.0 and the currency is fixed to USD.
                Bundle bundle = new Bundle();
                bundle.putDouble("value", revenue);
                bundle.putString("currency", "USD");
                bundle.putString("coupon", couponCode);
                bundle.putDouble("tax", 0.0);
                bundle.putString("market", market);
                bundle.putString("transaction_id", transactionId);
                FirebaseAnalytics firebaseAnalytics = AnalyticsBootstrap.analytics;
                // The shared analytics instance must be set by AnalyticsBootstrap before an order
                // completes; if it is not, this throws and neither purchase event is logged.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("purchase", bundle);
                // The AppsFlyer event repeats the Firebase data under its own keys: revenue,
                // content ids, currency, receipt id, market and coupon, sent with the application
                // context.
                Pair[] eventValues = new Pair[6];
                eventValues[0] = new Pair<>("af_revenue", revenue);
                eventValues[1] = new Pair<>("af_content_id", contentIds);
                eventValues[2] = new Pair<>("af_currency", "USD");
                eventValues[3] = new Pair<>("af_receipt_id", transactionId);
                eventValues[4] = new Pair<>("market", market);
                eventValues[5] = new Pair<>("coupon", couponCode);
                Map map = MapsKt.mapOf(eventValues);
                AppsFlyerLib.getInstance().logEvent(AppContextKt.appContext(), "af_purchase", map);
            }
        } else if (type == 5) {
            MenuOptionDialogFragment menuOptionDialogFragment = (MenuOptionDialogFragment) this.target;
            // The Unit item carries nothing; this runs each time the dialog's add action emits.
            Unit unit = (Unit) item;
            Intrinsics.checkNotNullParameter(menuOptionDialogFragment, "this$0");
            // The options chosen in the dialog's sections become the item's selected options.
            ViewGroup container = menuOptionDialogFragment.getBinding().optionContainer;
            List<String> chosen = new ArrayList<>();
            // Ids are gathered from every child section in order; a child that is neither a radio
            // nor a chip section adds nothing.
            for (int i = 0; i < container.getChildCount(); i++) {
                View section = container.getChildAt(i);
                chosen.addAll(section instanceof RadioSectionView ? ((RadioSectionView) section).getSelectedIds()
                        : section instanceof ChipSectionView ? ((ChipSectionView) section).getSelectedIds() : new ArrayList<>());
            }
            MenuItem addedItem = menuOptionDialogFragment.getViewModel().getMenuItem();
            // Every option of every group is rewritten, so options not chosen are cleared rather
            // than left as they were; a null item or null group list skips the loop.
            for (MenuOptionGroup group : addedItem == null || addedItem.getOptionGroups() == null ? new ArrayList<MenuOptionGroup>() : addedItem.getOptionGroups()) {
                for (MenuOption option : group.getOptions()) {
                    // Option ids are compared as strings against the ids the sections return.
                    // Example: option 42 becomes selected when the chosen list holds "42".
                    option.setSelected(chosen.contains(String.valueOf(option.getId())));
                }
            }
            // Saving comes after the loop so the stored cart item carries the new selection.
            menuOptionDialogFragment.getViewModel().saveCartItem();
        } else if (type == 6) {
            NewPaymentFragment newPaymentFragment = (NewPaymentFragment) this.target;
            Boolean visible = (Boolean) item;
            Intrinsics.checkNotNullParameter(newPaymentFragment, "this$0");
            ProgressBar progressBar = newPaymentFragment.getBinding().progressBar;
            // A null Boolean fails this check before the visibility is changed.
            Intrinsics.checkNotNullExpressionValue(visible, "it");
            // A hidden bar takes no layout space.
            progressBar.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
        } else if (type == 7) {
            OrderCompleteFragment orderCompleteFragment = (OrderCompleteFragment) this.target;
            Intrinsics.checkNotNullParameter(orderCompleteFragment, "this$0");
            try {
                String phoneText = orderCompleteFragment.getBinding().getPhoneNumberLabel().getText().toString();
                // Every non-digit is removed before building the URI. Example: "(555) 010-2000"
                // becomes "5550102000", giving tel:5550102000.
                String digits = new Regex("[^0-9]").replace(phoneText, "");
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + digits));
                // Any exception here, such as no activity able to handle the dial intent, is
                // logged instead of ending the app.
                orderCompleteFragment.startActivity(intent);
            } catch (Exception e) {
                Timber.e(e);
            }
        } else if (type == 8) {
            OrderHistoryFragment orderHistoryFragment = (OrderHistoryFragment) this.target;
            OrderHistoryViewModel.OrderSelected selection = (OrderHistoryViewModel.OrderSelected) item;
            Intrinsics.checkNotNullParameter(orderHistoryFragment, "this$0");
            // Progress is shown before navigating; the order id travels under the key order_id,
            // and a null id throws before navigation starts.
            orderHistoryFragment.showProgress();
            String orderId = selection.getOrderId();
            Intrinsics.checkNotNullParameter(orderId, "orderId");
            NavController controller = NavHostFragment.findNavController(orderHistoryFragment);
            Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            controller.navigate(alvotor.mobile.android.R.id.action_orderHistoryFragment_to_orderTrackingFragment, bundle, null);
        } else if (type == 9) {
            OrderLaterFragment orderLaterFragment = (OrderLaterFragment) this.target;
            Object result = item;
            Intrinsics.checkNotNullParameter(orderLaterFragment, "this$0");
            // Progress and the pending flag are reset first, so they clear on both success and
            // failure.
            orderLaterFragment.hideProgress();
            orderLaterFragment.setSelectionPending(false);
            Intrinsics.checkNotNullExpressionValue(result, "it");
            Throwable error = Results.exceptionOrNull(result);
            if (error == null) {
                MiniRestaurant restaurant = orderLaterFragment.getNavArgs().getRestaurant();
                // The destination depends on the nav args: without a restaurant id the user goes
                // on to checkout, with one they go to that restaurant's menu.
                if ((restaurant == null ? null : restaurant.getId()) == null) {
                    String orderTotal = orderLaterFragment.getNavArgs().getOrderTotal();
                    // Total and restaurant ids are required on the checkout path; a null value
                    // throws before navigating.
                    Intrinsics.checkNotNull(orderTotal);
                    String[] restIds = orderLaterFragment.getNavArgs().getRestIds();
                    Intrinsics.checkNotNull(restIds);
                    boolean giftCardCoversTotal = orderLaterFragment.getNavArgs().getGiftCardCoversTotal();
                    NavController controller = NavHostFragment.findNavController(orderLaterFragment);
                    Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderTotal", orderTotal);
                    bundle.putStringArray("restIds", restIds);
                    bundle.putBoolean("giftCardCoversTotal", giftCardCoversTotal);
                    controller.navigate(alvotor.mobile.android.R.id.action_orderLaterFragment_to_checkoutFragment, bundle, null);
                } else {
                    MiniRestaurant selectedRestaurant = orderLaterFragment.getNavArgs().getRestaurant();
                    Intrinsics.checkNotNull(selectedRestaurant);
                    String id = selectedRestaurant.getId();
                    Intrinsics.checkNotNullParameter(id, "id");
                    NavController controller = NavHostFragment.findNavController(orderLaterFragment);
                    Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    // The restaurant's id is passed under the key id to the menu screen.
                    controller.navigate(alvotor.mobile.android.R.id.action_orderLaterFragment_to_oldRestaurantMenuFragment, bundle, null);
                }
            } else {
                // On failure the error's message is shown in a dialog whose single Okay button
                // only closes it; no navigation happens.
                FragmentActivity activity = orderLaterFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
                String message = error.getMessage();
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton("Okay", null);
                dialogBuilder.create().show();
            }
        } else if (type == 10) {
            OrderTrackingFragment orderTrackingFragment = (OrderTrackingFragment) this.target;
            Intrinsics.checkNotNullParameter(orderTrackingFragment, "this$0");
            // The phone value is placed into the tel: URI exactly as shown (the support phone of
            // the order); a failure to start the dialer is logged.
            try {
                orderTrackingFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderTrackingFragment.getBinding().csrPhoneLabel.getText())));
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            OrderTrackingViewModel orderTrackingViewModel = (OrderTrackingViewModel) this.target;
            Disposable disposable = (Disposable) item;
            Intrinsics.checkNotNullParameter(orderTrackingViewModel, "this$0");
            // The item is the Disposable handed over at subscription, so loading is flagged as the
            // request starts; postValue lets this run off the main thread, and observers see true
            // once the main thread handles it.
            orderTrackingViewModel.getLoadingState().postValue(Boolean.TRUE);
        }
    }

    /**
     * Function entry point with its own numbering: types 6, 7, 8, 11, 12 and 14 have branches, and
     * any other type returns the target for a lifecycle event.
     */
    @Override
    public Object apply(Object it) throws Exception {
        int type = this.type;
        if (type == 6) {
            Function1 getter = (KProperty1) this.target;
            Optional session = (Optional) it;
            Intrinsics.checkNotNullParameter(getter, "$tmp0");
            // Reads one property of the session wrapper through the Kotlin property reference held
            // as target; the value is cast to String, so the property must yield a String or null.
            return (String) getter.invoke(session);
        } else if (type == 7) {
            CartRepository cartRepository = (CartRepository) this.target;
            Cart cart = (Cart) it;
            Intrinsics.checkNotNullParameter(cartRepository, "this$0");
            Intrinsics.checkNotNullParameter(cart, "it");
            Coupon coupon = cart.getCoupon();
            Single result;
            // A coupon is submitted only if it is pending (added from a push) and not yet applied.
            // In every other case the chain gets the unit value immediately, so the steps that
            // follow still run.
            if (coupon != null && coupon.getAddedFromPush() && !coupon.isApplied()) {
                // Only the first emission of the coupon request is taken; if that stream completes
                // empty, the Single fails with NoSuchElementException.
                Single request = cartRepository.applyCoupon(coupon).firstOrError();
                // The answer's mapper and error fallback (q4.l_2.v, j4.b_2.x) are not in the tree.
                result = request;
            } else {
                Unit unit = Unit.INSTANCE;
                result = new SingleJust<>(unit);
            }
            return result;
        } else if (type == 8) {
            // Maps the Unit emission to a navigation action wrapped in a Single, which the chain
            // then handles.
            AuthViewModel authViewModel = (AuthViewModel) this.target;
            Unit unit = (Unit) it;
            Intrinsics.checkNotNullParameter(authViewModel, "this$0");
            Intrinsics.checkNotNullParameter(unit, "it");
            Single single = null;
            // The saved delivery profile is the session's. Saving it again (deliveryRepository.
            // saveProfile, with its NavAction mapper and fallback) needs classes the tree does not
            // hold, so no request is made.
            DeliveryProfile profile = authViewModel.getSession().getDeliveryProfile();
            if (single == null) {
                NavAction.None none = NavAction.None.INSTANCE;
                single = new SingleJust<>(none);
            }
            return single;
        } else if (type == 11) {
            // The tree's address pipeline names the chosen address ProfileSaved, the located one
            // ProfileChanged, and a profile with its zone ZoneProfileSelected.
            DeliveryViewModel deliveryViewModel = (DeliveryViewModel) this.target;
            DeliveryEvent.ProfileSaved action = (DeliveryEvent.ProfileSaved) it;
            Intrinsics.checkNotNullParameter(deliveryViewModel, "this$0");
            Intrinsics.checkNotNullParameter(action, "action");
            DeliveryProfile deliveryProfile = action.getDeliveryProfile();
            Observable result;
            // A profile with both coordinates non-zero counts as located and passes on without a
            // lookup; if either is exactly 0.0 the address goes through the zone lookup. Example:
            // lat 40.7 with lng 0.0 still takes the lookup path.
            if (deliveryProfile.getLat() != 0.0 && deliveryProfile.getLng() != 0.0) {
                DeliveryEvent.ProfileChanged located = new DeliveryEvent.ProfileChanged(deliveryProfile);
                result = new ObservableJust<>(located);
            } else {
                ZoneLookup zoneLookup = deliveryViewModel.getZoneLookup();
                Objects.requireNonNull(zoneLookup);
                String street = deliveryProfile.getStreet();
                String city = deliveryProfile.getCity();
                String state = deliveryProfile.getState();
                String zip = deliveryProfile.getZip();
                // The four fields are joined with single spaces; a null field appears as the text
                // null in the formatted address.
                String address = street + " " + city + " " + state
                        + " " + zip;
                Place place = Place.builder().setFormattedAddress(address).build();
                Intrinsics.checkNotNullExpressionValue(place, "builder()\n            .s\u2026ess)\n            .build()");
                Single lookup = zoneLookup.d(place);
                // The zone found is paired with the profile (b8.a_2 kind 7; its next mapper,
                // q4.l_2.A, is not in the tree).
                Function<Zone, SelectionResult> zoneMapper = zone -> new SelectionResult.ZoneProfileSelected(deliveryProfile, zone);
                // The zone Single is mapped and turned into an Observable, so both branches hand
                // the same stream type to the caller.
                SingleMap mapped = new SingleMap<>(lookup, zoneMapper);
                result = mapped.toObservable();
            }
            return result;
        } else if (type == 12) {
            DeliveryEvent.ProfileChanged located = (DeliveryEvent.ProfileChanged) this.target;
            Zone zone = (Zone) it;
            Intrinsics.checkNotNullParameter(located, "$action");
            Intrinsics.checkNotNullParameter(zone, "zone");
            // Pairs a resolved zone with the profile of the located event held as target, giving
            // the same result type the lookup path of type 11 produces.
            return new SelectionResult.ZoneProfileSelected(located.getProfile(), zone);
        } else if (type == 14) {
            LocationViewModel locationViewModel = (LocationViewModel) this.target;
            Place place = (Place) it;
            Intrinsics.checkNotNullParameter(locationViewModel, "this$0");
            Intrinsics.checkNotNullParameter(place, "it");
            // Builds a partial delivery profile from the address components of a Place; a place
            // without components is treated as an empty list.
            AddressComponents addressComponents = place.getAddressComponents();
            List<AddressComponent> components;
            if (addressComponents == null) {
                components = null;
            } else {
                components = addressComponents.asList();
            }
            String streetNumber = null;
            String route = null;
            String locality = null;
            String region = null;
            String postalCode = null;
            String country = null;
            // Each component fills at most one field, tested in this order, so one tagged both
            // locality and postal_code fills only locality; a later component of the same kind
            // overwrites an earlier one.
            for (Iterator iterator = (components == null ? CollectionsKt.emptyList() : components).iterator(); iterator.hasNext();) {
                AddressComponent addressComponent = (AddressComponent) iterator.next();
                List<String> types = addressComponent.getTypes();
                Intrinsics.checkNotNullExpressionValue(types, "comp.types");
                if (types.contains("street_number")) {
                    streetNumber = addressComponent.getShortName();
                } else if (types.contains("route")) {
                    route = addressComponent.getShortName();
                } else if (types.contains("locality")) {
                    locality = addressComponent.getShortName();
                } else if (types.contains("administrative_area_level_1")) {
                    region = addressComponent.getShortName();
                } else if (types.contains("postal_code")) {
                    postalCode = addressComponent.getShortName();
                } else if (types.contains("country")) {
                    country = addressComponent.getShortName();
                }
            }
            // All six parts are required; if any is missing a plain Exception is thrown, which an
            // Rx chain passes on as an error event.
            if (route == null || streetNumber == null || locality == null || region == null || postalCode == null || country == null) {
                throw new Exception();
            }
            return new PartialDeliveryProfile(streetNumber, route, locality, region, postalCode, country);
        } else {
            Object value = this.target;
            // The lifecycle event is only checked for null; every event maps to the same captured
            // object.
            Intrinsics.checkNotNullParameter((Lifecycle.Event) it, "it");
            return value;
        }
    }

    public Object b() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        Encoding encoding = Encoding.of("proto");
        database.beginTransaction();
        return null;
    }

    @Override
    public void onSuccess(Object response) {
        int type = this.type;
        // Hands the list of autocomplete predictions from the response to the Kotlin callback held
        // as target.
        if (type == 10) {
            Function1 onSuccess = (Function1) this.target;
            FindAutocompletePredictionsResponse predictionsResponse = (FindAutocompletePredictionsResponse) response;
            Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
            List<AutocompletePrediction> autocompletePredictions = predictionsResponse.getAutocompletePredictions();
            Intrinsics.checkNotNullExpressionValue(autocompletePredictions, "response.autocompletePredictions");
            onSuccess.invoke(autocompletePredictions);
        } else {
            GetMyLocationFragment getMyLocationFragment = (GetMyLocationFragment) this.target;
            Location location = (Location) response;
            Intrinsics.checkNotNullParameter(getMyLocationFragment, "this$0");
            // A null location is ignored, leaving the stored coordinates, the marker and the
            // address untouched.
            if (location != null) {
                // Coordinates are stored as strings first, then the marker is placed and the
                // address load starts with the same latitude and longitude.
                getMyLocationFragment.setLatitude(String.valueOf(location.getLatitude()));
                getMyLocationFragment.setLongitude(String.valueOf(location.getLongitude()));
                getMyLocationFragment.getBinding().mapComponent.setMarker(new LatLng(location.getLatitude(), location.getLongitude()));
                getMyLocationFragment.loadAddress(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    public void handle(Provider provider) {
        int type = this.type;
        if (type == 2) {
            // Crashlytics' analytics proxy: its listener, breadcrumb receiver and event loggers
            // are internals of the crash-reporting SDK, which is not served (README), so only the
            // connector's registration and its logs stay.
            Object analyticsProxy = this.target;
            Objects.requireNonNull(analyticsProxy);
            Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.");
            // The connector comes from the provider at the moment this handler runs.
            AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();
            AnalyticsConnector.AnalyticsConnectorListener listener = (id, extras) -> { };
            // Registration tries the clx origin first; if the connector returns no handle it
            // retries with crash, and success there only adds a warning to upgrade the analytics
            // SDK.
            AnalyticsConnector.AnalyticsConnectorHandle listenerHandle = analyticsConnector.registerAnalyticsConnectorListener("clx", listener);
            if (listenerHandle == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                }
                listenerHandle = analyticsConnector.registerAnalyticsConnectorListener("crash", listener);
                if (listenerHandle != null) {
                    Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
                }
            }
            // The final log reports whether either registration returned a handle; when both
            // return null it is reported as a listener already being registered.
            if (listenerHandle != null) {
                Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.");
            } else {
                Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.");
            }
        } else {
            // For every type other than 2, the target is a session ID handed to the provider's
            // object (Crashlytics' native component, not served: nothing takes it here).
            String sessionId = (String) this.target;
            Object nativeComponent = provider.get();
        }
    }

    /**
     * Observer entry point: types 0 to 3 have branches, and any other type shows payment errors.
     */
    @Override
    public void onChanged(Object obj) {
        // Both locals start null on every call and are filled only by the branches that need them.
        List<MenuOptionGroup> optionGroups = null;
        Integer destinationId = null;
        int type = this.type;
        if (type == 0) {
            DashboardContainer dashboardContainer = (DashboardContainer) this.target;
            Coupon coupon = (Coupon) obj;
            Intrinsics.checkNotNullParameter(dashboardContainer, "this$0");
            // A null coupon does nothing; otherwise the coupon is applied unless the user is on
            // the address list, where a snackbar appears instead.
            if (coupon != null) {
                LiveData<NavController> navControllerData = dashboardContainer.getNavController();
                NavController controller;
                if (navControllerData == null) {
                    controller = null;
                } else {
                    controller = navControllerData.getValue();
                }
                // Without a nav controller nothing happens, not even the snackbar.
                if (controller != null) {
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null) {
                        destinationId = destination.getId();
                    }
                    // A null current destination counts as not being the address list, so the
                    // coupon is applied.
                    if (destinationId == null
                            || destinationId.intValue() != alvotor.mobile.android.R.id.addressListFragment) {
                        String couponCode = coupon.getName();
                        dashboardContainer.showProgress();
                        MainViewModel mainViewModel = dashboardContainer.getMainViewModel();
                        Objects.requireNonNull(mainViewModel);
                        Intrinsics.checkNotNullParameter(couponCode, "couponCode");
                        // The code is sent as a new coupon with no amount, not applied and not
                        // from a push, and only the request's first answer is used.
                        Single request = mainViewModel.getCartRepository().applyCoupon(new Coupon(couponCode, null, false, false)).firstOrError();
                        io.reactivex.Scheduler mainThread = AndroidSchedulers.mainThread();
                        // Results are delivered on the main thread so the handlers can update
                        // views, and hideProgress runs after either success or error.
                        SingleObserveOn observed = new SingleObserveOn<>(request, mainThread);
                        Action onSettled = dashboardContainer::hideProgress;
                        SingleDoFinally withCallback = new SingleDoFinally<>(observed, onSettled);
                        // The first commit also bound the call to the view's lifecycle (ab.f with
                        // b8.a_2 kind 16, neither in the tree); the view model holds it instead.
                        Disposable subscription = SubscribersKt.subscribeBy(withCallback,
                                new DashboardNetworkErrorHandler(dashboardContainer),
                                new DashboardCouponResultHandler(dashboardContainer, couponCode));
                        mainViewModel.add(subscription);
                    } else {
                        // The snackbar text is built from a string resource with the coupon's name
                        // as its argument.
                        dashboardContainer.showSnackbar(alvotor.mobile.android.R.string.coupon_start_order, coupon.getName()).show();
                    }
                }
            }
        } else if (type == 1) {
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            PaymentMethod paymentMethod = (PaymentMethod) obj;
            Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
            // Add Card appears only when no method is chosen and the gift card does not cover the
            // total; a null method with full gift card coverage falls through and reads Gift Card.
            if (paymentMethod == null && !checkoutFragment.getNavArgs().getGiftCardCoversTotal()) {
                checkoutFragment.getBinding().paymentMethodLabel.setText("Add Card");
            } else {
                TextView textView = checkoutFragment.getBinding().paymentMethodLabel;
                String label;
                if (paymentMethod instanceof PaymentMethod.CreditCard) {
                    PaymentMethod.CreditCard creditCard = (PaymentMethod.CreditCard) paymentMethod;
                    String nickname = creditCard.getNickname();
                    // A null or blank nickname falls back to the card brand, followed by a space
                    // and the masked number.
                    label = ((nickname == null || StringsKt.isBlank(nickname)) ? creditCard.getType().toString() : creditCard.getNickname())
                            + " " + creditCard.getMaskedCardNumber();
                } else {
                    // Any other method, including null, is labelled Gift Card.
                    label = paymentMethod instanceof PaymentMethod.BankAccount ? "Company Account"
                            : paymentMethod instanceof PaymentMethod.TokenPayment ? "OneCard" : "Gift Card";
                }
                textView.setText(label);
            }
            // Button states are refreshed after every change, in both branches.
            checkoutFragment.updateButtonStates();
        } else if (type == 2) {
            MenuOptionDialogFragment menuOptionDialogFragment = (MenuOptionDialogFragment) this.target;
            UiState state = (UiState) obj;
            Intrinsics.checkNotNullParameter(menuOptionDialogFragment, "this$0");
            if (state instanceof UiState.Loading) {
                // Loading shows the progress dialog; later states close it again.
                menuOptionDialogFragment.showProgressDialog(null);
            } else if (state instanceof UiState.Error) {
                // An error is logged, progress closes and a network error toast appears, but the
                // dialog itself stays open.
                Timber.e(((UiState.Error) state).getError());
                menuOptionDialogFragment.dismissProgressDialog();
                String string = menuOptionDialogFragment.getBinding().getRoot().getContext()
                        .getString(alvotor.mobile.android.R.string.errors_network_error);
                Intrinsics.checkNotNullExpressionValue(string, "binding.root.context.get\u2026ing.errors_network_error)");
                Toast.makeText(menuOptionDialogFragment.requireContext(), string, Toast.LENGTH_LONG).show();
            } else if (state instanceof UiState.Idle) {
                MenuItem menuItem = menuOptionDialogFragment.getViewModel().getMenuItem();
                CardScreenBinding binding = menuOptionDialogFragment.getBinding();
                // Idle fills the title, image, description and option sections, then closes
                // progress.
                if (menuItem != null) {
                    AppBarBinding appBarBinding = binding.appBarLayout;
                    Intrinsics.checkNotNullExpressionValue(appBarBinding, "appBarLayout");
                    appBarBinding.toolbar.setTitle(menuItem.getName());
                    CardScreenBinding itemBinding = menuOptionDialogFragment.getBinding();
                    String imageUrl = menuItem.getImageUrl();
                    // A null or empty image URL hides the whole image container.
                    if (imageUrl == null || imageUrl.length() == 0) {
                        itemBinding.imageContainer.setVisibility(View.GONE);
                    } else {
                        // The image is a square 40% of the description's current width in pixels.
                        // Example: a width of 500 gives 200 by 200; a width of 0 before layout
                        // gives 0.
                        double width = itemBinding.descriptionText.getWidth() * 0.4;
                        ImageView imageView = itemBinding.itemImage;
                        int size = (int) width;
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
                        Glide.with(menuOptionDialogFragment.requireContext()).load(menuItem.getImageUrl()).into(itemBinding.itemImage);
                    }
                    FlowTextView flowTextView = itemBinding.descriptionText;
                    // 16 sp is converted to pixels using the system display metrics. Example: a
                    // scaled density of 2.0 gives 32.
                    flowTextView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                            Resources.getSystem().getDisplayMetrics()));
                    // The dialog's font and badges (R.font.montserrat_regular, primary to fallback
                    // badge views) are in neither its layout nor the tree's MenuItem.
                    flowTextView.setText(String.valueOf(menuItem.getDescription()));
                }
                MenuItem currentItem = menuOptionDialogFragment.getViewModel().getMenuItem();
                if (currentItem != null) {
                    optionGroups = currentItem.getOptionGroups();
                }
                if (optionGroups != null) {
                    // Sections are added in group order; type 5 of accept later reads the selected
                    // ids back from this same container.
                    for (MenuOptionGroup menuOptionGroup : optionGroups) {
                        // A single-choice group (type 2, as the legacy dialog counts it) gets a
                        // radio section; every other value gets a chip section.
                        if (menuOptionGroup.getType() == 2) {
                            Context context = menuOptionDialogFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            CoreOptionGroup group = menuOptionGroup.toDisplayGroup();
                            RadioSectionView radioSectionView = new RadioSectionView(context, group);
                            menuOptionDialogFragment.getBinding().optionContainer.addView(radioSectionView);
                        } else {
                            Context context = menuOptionDialogFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            CoreOptionGroup group = menuOptionGroup.toDisplayGroup();
                            ChipSectionView chipSectionView = new ChipSectionView(context, group);
                            menuOptionDialogFragment.getBinding().optionContainer.addView(chipSectionView);
                        }
                    }
                }
                menuOptionDialogFragment.dismissProgressDialog();
            } else if (state instanceof UiState.Success) {
                menuOptionDialogFragment.dismissProgressDialog();
                // Success closes progress and then the dialog itself.
                menuOptionDialogFragment.dismiss();
            }
        } else if (type == 3) {
            OldMenuOptionDialogFragment oldMenuOptionDialogFragment = (OldMenuOptionDialogFragment) this.target;
            String price = (String) obj;
            Intrinsics.checkNotNullParameter(oldMenuOptionDialogFragment, "this$0");
            TextView priceLabel = oldMenuOptionDialogFragment.getBinding().addToCartPriceLabel;
            Intrinsics.checkNotNullExpressionValue(priceLabel, "binding.addToCartPriceLabel");
            // The price string is shown exactly as observed, with no formatting here.
            priceLabel.setText(price);
        } else {
            NewPaymentFragment newPaymentFragment = (NewPaymentFragment) this.target;
            Throwable error = (Throwable) obj;
            Intrinsics.checkNotNullParameter(newPaymentFragment, "this$0");
            // A null error does nothing; any other error is logged as a warning before its message
            // is shown.
            if (error != null) {
                Timber.w(error);
                if (error instanceof AppException) {
                    // An AppException's own message is shown and the method returns early,
                    // skipping the generic path below.
                    String message = ((AppException) error).getMessage();
                    Context context = newPaymentFragment.getContext();
                    // When the fragment has no context, the application's context is used so the
                    // toast can still be shown.
                    Toast.makeText(context == null ? AppContextKt.appContext() : context, message, Toast.LENGTH_LONG).show();
                    return;
                }
                String localizedMessage = error.getLocalizedMessage();
                // Other errors show their localized message, falling back to the unknown-error
                // string when it is null.
                if (localizedMessage == null) {
                    localizedMessage = newPaymentFragment.getString(alvotor.mobile.android.R.string.errors_unknown_error);
                    Intrinsics.checkNotNullExpressionValue(localizedMessage, "getString(R.string.errors_unknown_error)");
                }
                Context context = newPaymentFragment.getContext();
                Toast.makeText(context == null ? AppContextKt.appContext() : context, localizedMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Action entry point: type 0 completes an emitter, 1 hides cart progress, and any other type
     * ends checkout submission.
     */
    @Override
    public void run() {
        int type = this.type;
        // Completes the stream the target emitter feeds; no further items may be emitted on it
        // afterwards.
        if (type == 0) {
            ((Emitter) this.target).onComplete();
        } else if (type == 1) {
            CartFragment cartFragment = (CartFragment) this.target;
            Intrinsics.checkNotNullParameter(cartFragment, "this$0");
            cartFragment.hideProgress();
        } else {
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
            // Progress is hidden and the submitting flag cleared together, so neither is left set
            // after the request ends.
            checkoutFragment.hideProgress();
            checkoutFragment.setSubmitting(false);
        }
    }

    @Override
    public Object then(Task task) {
        int type = this.type;
        if (type == 4) {
            // Report files for the session are deleted only after the report has been enqueued,
            // and true is returned only in that case. On failure, the files are kept and false is
            // returned. Crashlytics' reporting coordinator, report and file store are internals of
            // the crash-reporting SDK, which is not served (README): the report is only logged.
            Object reportingCoordinator = this.target;
            Objects.requireNonNull(reportingCoordinator);
            boolean successful = task.isSuccessful();
            boolean deleted = false;
            if (successful) {
                Object report = task.getResult();
                String message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                        .append(report).toString();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                deleted = true;
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            }
            return deleted;
        }
        // Every other type relays the task's outcome into the completion source held as target, so
        // the source's own task finishes with the same result or exception.
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception; a null one throws here instead of failing the
            // source.
            Objects.requireNonNull(exception);
            completionSource.setException(exception);
        }
        return null;
    }

    @Override
    public Object execute() {
        // This method does not switch on type: any target is treated as an EventStore, and its
        // cleanup runs and its result is returned to the guard.
        return ((EventStore) this.target).cleanUp();
    }
}

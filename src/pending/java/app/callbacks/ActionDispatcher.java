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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.e3_2;

import app.model.l0_2;
import app.model.n0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import l7.w0_2;

import na.q_2;

import nb.p_2;

import app.mapping2.o_2;

import app.addresslist.handlers.DeliveryEvent;
import app.addresslist.handlers.SelectionResult;
import app.ads.AdvertisingIdReporter;
import app.api.AdvertisingApi;
import app.base2.UserSession;
import app.binding.AppBarBinding;
import app.binding.CardScreenBinding;
import app.cart.ui.ChipSectionView;
import app.cart.ui.CoreOptionGroup;
import app.cart.ui.RadioSectionView;
import app.core.Analytics;
import app.core.Optional;
import app.dashboard.DashboardCouponResultHandler;
import app.dashboard.DashboardNetworkErrorHandler;
import errors.AppException;
import app.location.PartialDeliveryProfile;
import app.menuoption.MenuOptionDialogFragment;
import app.menuoption.UiState;
import app.model2.PaymentMethod;
import app.navigation2.NavAction;
import app.orders.PlacedOrder;
import app.ui.BaseDialogFragment;

import alvotor.mobile.android.core.ui.flowTextView.FlowTextView;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.Coupon;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.data.model.LegacyCartResponse;
import alvotor.mobile.android.data.model.LegacyCartRestaurant;
import alvotor.mobile.android.data.model.LegacyCartTotals;
import alvotor.mobile.android.data.model.MenuItem;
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

import yb.w_2;

import za.v_2;
import za.z_2;

/**
 * Shared callback implementation; {@code type} selects which callback body runs.
 */
public final class ActionDispatcher implements ra.d_2, r4.a_2.a_3, o_2.d_2, z8.a_2.a_3, g6.c_2, ra.e_2, e3_2.v_2, g6.g_2, ra.a_2, Observer {

    public final int type;
    public final Object target;

    /**
     * Nothing here checks that target fits type. A mismatch surfaces only later, as a
     * ClassCastException inside the callback.
     */
    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        int type = this.type;
        if (type == 0) {
            Coupon coupon = null;
            CartRepository cartRepository = (CartRepository) this.target;
            LegacyCartResponse cart = (LegacyCartResponse) item;
            t3.b_2.i(cartRepository, "this$0");
            // The item count sums quantities across every restaurant in the cart. Example:
            // quantities 2 and 1 at one restaurant and 3 at another give 6.
            Iterator<LegacyCartRestaurant> restaurantCartIterator = cart.restaurants.iterator();
            int itemCount = 0;
            while (restaurantCartIterator.hasNext()) {
                Iterator<LegacyCartItem> itemIterator = restaurantCartIterator.next().items.iterator();
                int restaurantItemCount = 0;
                while (itemIterator.hasNext()) {
                    restaurantItemCount += itemIterator.next().quantity;
                }
                itemCount += restaurantItemCount;
            }
            LegacyCartTotals totals = cart.totals;
            Currency total = totals.total;
            Currency discount = totals.discount;
            Coupon cartCoupon;
            // A non-zero discount from the server means a coupon is applied
            if (discount != null && discount.amount() != 0.0) {
                // The local coupon is kept, but its discount is replaced with the amount from the
                // server. With no local coupon, a generic one labelled "Coupon" is created so the
                // discount still appears on the cart.
                Coupon currentCoupon = cartRepository.getCart().coupon;
                if (currentCoupon != null) {
                    coupon = Coupon.copy(currentCoupon, null, cart.totals.discount, true, false, 9);
                }
                cartCoupon = coupon == null ? new Coupon("Coupon", cart.totals.discount, true, false, 8, null) : coupon;
            } else {
                cartCoupon = cartRepository.getCart().coupon;
            }
            // Only the total, the item count and the coupon come from this response; every other
            // cart field is copied from the current cart.
            cartRepository.setCart(Cart.copy(cartRepository.getCart(), total, itemCount, cartCoupon, null, false, null, 56));
        } else if (type == 1) {
            w_2 objectRef = (w_2) this.target;
            t3.b_2.i(objectRef, "$firstElement");
            objectRef.element = item;
        } else if (type == 2) {
            CartFragment cartFragment = (CartFragment) this.target;
            Throwable error = (Throwable) item;
            ec.j<Object>[] properties = CartFragment.delegatedProperties;
            t3.b_2.i(cartFragment, "this$0");
            eg.a_2.a.d(error);
            Toast.makeText(cartFragment.getContext(), "There was an issue removing item from cart.", 1).show();
        } else if (type == 3) {
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            CharSequence charSequence = (CharSequence) item;
            ec.j<Object>[] properties = CheckoutFragment.delegatedProperties;
            t3.b_2.i(checkoutFragment, "this$0");
            checkoutFragment.validateForm();
        } else if (type == 4) {
            CheckoutViewModel checkoutViewModel = (CheckoutViewModel) this.target;
            nb.h_2 result = (nb.h_2) item;
            t3.b_2.i(checkoutViewModel, "this$0");
            t3.b_2.h(result, "it");
            // Everything in this branch runs only when the result value is not an nb.h_2.a_2: the
            // order count, the advertising ID save, the cart reset and both purchase events.
            // Otherwise the cart is kept and nothing is recorded.
            if (!(result.b() instanceof nb.h_2.a_2)) {
                androidx.lifecycle.w_2 orderCountStore = checkoutViewModel.preferences;
                // The order counter goes up before the advertising ID is sent. Example: a stored
                // count of 4 is written back as 5. apply() updates the in-memory preferences at
                // once and writes to disk in the background.
                int orderCount = orderCountStore.c() + 1;
                ((SharedPreferences) orderCountStore.p).edit().putInt("orderCount", orderCount).apply();
                AdvertisingIdReporter adIdReporter = checkoutViewModel.adIdReporter;
                Objects.requireNonNull(adIdReporter);
                w4.a_2.a_3 adInfo = w4.a_2.b(od.a_2.b());
                q_2 saveRequest;
                // When adInfo.b is true, no advertising ID is sent, and the save step completes at
                // once with the unit value.
                if (adInfo.b) {
                    p_2 unit = p_2.a;
                    saveRequest = new ab.g_2<>(unit);
                } else {
                    int savedOrderCount = ((androidx.lifecycle.w_2) adIdReporter.preferences).c();
                    AdvertisingApi api = (AdvertisingApi) adIdReporter.api;
                    String adId = adInfo.a;
                    t3.b_2.h(adId, "adInfo.id");
                    na.j request = api.saveAdvertisingId(adId, savedOrderCount, "saveGAID");
                    q4.l_2 mapper = q4.l_2.x;
                    Objects.requireNonNull(request);
                    za.w_2 mapped = new za.w_2<>(request, mapper);
                    j4.b_2 fallback = j4.b_2.C;
                    saveRequest = new z_2<>(mapped, fallback).u();
                }
                ProfileLogConsumer onSuccess = ProfileLogConsumer.ON_SUCCESS;
                RequestLogConsumer onError = RequestLogConsumer.ON_ERROR;
                // The outcome of the advertising ID save is only passed to the log consumers; a
                // failed save does not stop the cart reset or the purchase events that follow.
                saveRequest.a(new va.e_2<>(onSuccess, onError));
                // The coupon code and the total are read here because the cart is replaced with
                // Cart.EMPTY a few lines below; read after that, both would come from the empty
                // cart.
                Coupon coupon = checkoutViewModel.cartRepository.getCart().coupon;
                String couponCode;
                if (coupon == null) {
                    couponCode = null;
                } else {
                    couponCode = coupon.code;
                }
                Currency total = checkoutViewModel.cartRepository.getCart().total;
                CartRepository cartRepository = checkoutViewModel.cartRepository;
                Objects.requireNonNull(Cart.Companion);
                cartRepository.setCart(Cart.EMPTY);
                double revenue = total.amount();
                // A missing coupon is reported to both analytics services as an empty string.
                if (couponCode == null) {
                    couponCode = "";
                }
                String market = (String) checkoutViewModel.marketProvider.get();
                PlacedOrder order = checkoutViewModel.orderStore.getLastOrder();
                String orderId;
                if (order == null) {
                    orderId = null;
                } else {
                    orderId = order.orderId;
                }
                // The transaction ID stays empty when no last order has been recorded.
                String transactionId = "";
                if (orderId != null) {
                    transactionId = orderId;
                }
                ArrayList contentIds = new ArrayList<>();
                t3.b_2.i(market, "market");
                Bundle bundle = new Bundle();
                bundle.putDouble("value", revenue);
                bundle.putString("currency", "USD");
                bundle.putString("coupon", couponCode);
                // Tax is always sent as 0.0, and the currency is always "USD".
                bundle.putDouble("tax", 0.0);
                bundle.putString("market", market);
                bundle.putString("transaction_id", transactionId);
                FirebaseAnalytics firebaseAnalytics = Analytics.analytics;
                // If the shared analytics instance was never set, this throws before any purchase
                // event is sent.
                if (firebaseAnalytics == null) {
                    t3.b_2.p("analytics");
                    throw null;
                }
                firebaseAnalytics.a.c(null, "purchase", bundle, false, true, null);
                // The purchase event sent to AppsFlyer carries the same revenue, transaction ID,
                // market and coupon as the Firebase one, with an empty content ID list.
                nb.g_2[] eventValues = new nb.g_2[6];
                Double revenueValue = revenue;
                eventValues[0] = new nb.g_2<>("af_revenue", revenueValue);
                eventValues[1] = new nb.g_2<>("af_content_id", contentIds);
                eventValues[2] = new nb.g_2<>("af_currency", "USD");
                eventValues[3] = new nb.g_2<>("af_receipt_id", transactionId);
                eventValues[4] = new nb.g_2<>("market", market);
                eventValues[5] = new nb.g_2<>("coupon", couponCode);
                Map map = ob.f.C0(eventValues);
                AppsFlyerLib.getInstance().logEvent(od.a_2.b(), "af_purchase", map);
            }
        } else if (type == 5) {
            MenuOptionDialogFragment menuOptionDialogFragment = (MenuOptionDialogFragment) this.target;
            p_2 unit = (p_2) item;
            ec.j<Object>[] properties = MenuOptionDialogFragment.delegatedProperties;
            t3.b_2.i(menuOptionDialogFragment, "this$0");
            menuOptionDialogFragment.getViewModel().addToCart();
        } else if (type == 6) {
            NewPaymentFragment newPaymentFragment = (NewPaymentFragment) this.target;
            Boolean visible = (Boolean) item;
            ec.j<Object>[] properties = NewPaymentFragment.delegatedProperties;
            t3.b_2.i(newPaymentFragment, "this$0");
            ProgressBar progressBar = newPaymentFragment.getBinding().progressBar;
            t3.b_2.h(visible, "it");
            // 8 is View.GONE, so the hidden bar takes no layout space; 0 is View.VISIBLE.
            progressBar.setVisibility(!visible.booleanValue() ? 8 : 0);
        } else if (type == 7) {
            OrderCompleteFragment orderCompleteFragment = (OrderCompleteFragment) this.target;
            p_2 unit = (p_2) item;
            ec.j<Object>[] properties = OrderCompleteFragment.delegatedProperties;
            t3.b_2.i(orderCompleteFragment, "this$0");
            // Any failure, such as no app able to handle the dial intent, is logged rather than
            // shown to the user.
            try {
                String phoneText = orderCompleteFragment.getBinding().phoneNumberText.getText().toString();
                // Everything except the digits 0 to 9 is removed before dialing. For example,
                // "(555) 123-4567" becomes "5551234567", and a leading "+" is removed too.
                String digits = new gc.c_2("[^0-9]").c(phoneText, "");
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + digits));
                orderCompleteFragment.startActivity(intent);
            } catch (Exception e) {
                eg.a_2.a.d(e);
            }
        } else if (type == 8) {
            OrderHistoryFragment orderHistoryFragment = (OrderHistoryFragment) this.target;
            OrderHistoryViewModel.OrderSelected selection = (OrderHistoryViewModel.OrderSelected) item;
            ec.j<Object>[] properties = OrderHistoryFragment.delegatedProperties;
            t3.b_2.i(orderHistoryFragment, "this$0");
            // The progress indicator is shown before navigation; this branch never hides it.
            orderHistoryFragment.showProgress();
            String orderId = selection.orderId;
            t3.b_2.i(orderId, "orderId");
            NavController controller = NavHostFragment.findNavController(orderHistoryFragment);
            t3.b_2.f(controller, "NavHostFragment.findNavController(this)");
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            controller.navigate(alvotor.mobile.android.R.id.action_orderHistoryFragment_to_orderTrackingFragment, bundle, null);
        } else if (type == 9) {
            OrderLaterFragment orderLaterFragment = (OrderLaterFragment) this.target;
            nb.h_2 result = (nb.h_2) item;
            ec.j<Object>[] properties = OrderLaterFragment.delegatedProperties;
            t3.b_2.i(orderLaterFragment, "this$0");
            // Progress is hidden and isSubmitting is cleared before branching, so submission is
            // re-enabled on both the success path and the error path.
            orderLaterFragment.hideProgress();
            orderLaterFragment.isSubmitting = false;
            t3.b_2.h(result, "it");
            Object value = result.b();
            Throwable error = nb.h_2.a(value);
            if (error == null) {
                p_2 unit = (p_2) value;
                MiniRestaurant restaurant = orderLaterFragment.getArgs().restaurant;
                // With no restaurant ID in the arguments, the flow goes on to checkout with the
                // total, restaurant IDs and gift-card flag. With an ID, it returns to that
                // restaurant's menu.
                if ((restaurant == null ? null : restaurant.id) == null) {
                    String orderTotal = orderLaterFragment.getArgs().orderTotal;
                    t3.b_2.g(orderTotal);
                    String[] restIds = orderLaterFragment.getArgs().restIds;
                    t3.b_2.g(restIds);
                    boolean giftCardCoversTotal = orderLaterFragment.getArgs().giftCardCoversTotal;
                    NavController controller = NavHostFragment.findNavController(orderLaterFragment);
                    t3.b_2.f(controller, "NavHostFragment.findNavController(this)");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderTotal", orderTotal);
                    bundle.putStringArray("restIds", restIds);
                    bundle.putBoolean("giftCardCoversTotal", giftCardCoversTotal);
                    controller.navigate(alvotor.mobile.android.R.id.action_orderLaterFragment_to_checkoutFragment, bundle, null);
                } else {
                    MiniRestaurant selectedRestaurant = orderLaterFragment.getArgs().restaurant;
                    t3.b_2.g(selectedRestaurant);
                    String id = selectedRestaurant.id;
                    t3.b_2.i(id, "id");
                    NavController controller = NavHostFragment.findNavController(orderLaterFragment);
                    t3.b_2.f(controller, "NavHostFragment.findNavController(this)");
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    controller.navigate(alvotor.mobile.android.R.id.action_orderLaterFragment_to_oldRestaurantMenuFragment, bundle, null);
                }
            } else {
                FragmentActivity activity = orderLaterFragment.requireActivity();
                t3.b_2.h(activity, "requireActivity()");
                t6.b_2 dialogBuilder = new t6.b_2(activity);
                String message = error.getMessage();
                AlertController.AlertParams params = dialogBuilder.a;
                params.f = message;
                params.g = "Okay";
                params.h = null;
                dialogBuilder.a().show();
            }
        } else if (type == 10) {
            OrderTrackingFragment orderTrackingFragment = (OrderTrackingFragment) this.target;
            p_2 unit = (p_2) item;
            ec.j<Object>[] properties = OrderTrackingFragment.delegatedProperties;
            t3.b_2.i(orderTrackingFragment, "this$0");
            // The phone value is placed into the tel: URI exactly as stored, and this call is not
            // wrapped in a try block.
            orderTrackingFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderTrackingFragment.getOrderDetails().phone)));
        } else {
            OrderTrackingViewModel orderTrackingViewModel = (OrderTrackingViewModel) this.target;
            qa.b_2 disposable = (qa.b_2) item;
            t3.b_2.i(orderTrackingViewModel, "this$0");
            // isLoading is set to true; the item passed in is not used.
            orderTrackingViewModel.isLoading.j(Boolean.TRUE);
        }
    }

    @Override
    public Object apply(Object it) throws Exception {
        int type = this.type;
        if (type == 6) {
            xb.l_2 getter = (ec.i_2) this.target;
            Optional session = (Optional) it;
            ec.j<Object>[] properties = UserSession.delegatedProperties;
            t3.b_2.i(getter, "$tmp0");
            return (String) getter.j(session);
        } else if (type == 7) {
            CartRepository cartRepository = (CartRepository) this.target;
            Cart cart = (Cart) it;
            t3.b_2.i(cartRepository, "this$0");
            t3.b_2.i(cart, "it");
            Coupon coupon = cart.coupon;
            q_2 result;
            // A coupon is submitted only if it is pending and not yet applied. In every other case
            // the chain gets the unit value immediately, so the steps that follow still run.
            if (coupon != null && coupon.pending && !coupon.applied) {
                q_2 request = cartRepository.applyCoupon(coupon);
                q4.l_2 mapper = q4.l_2.v;
                result = new ab.h_2<>(request, mapper).g(j4.b_2.x);
            } else {
                p_2 unit = p_2.a;
                result = new ab.g_2<>(unit);
            }
            return result;
        } else if (type == 8) {
            AuthViewModel authViewModel = (AuthViewModel) this.target;
            p_2 unit = (p_2) it;
            t3.b_2.i(authViewModel, "this$0");
            t3.b_2.i(unit, "it");
            q_2 single = null;
            DeliveryProfile profile = authViewModel.profileStore.getProfile();
            if (profile != null) {
                q_2 saveRequest = authViewModel.deliveryRepository.saveProfile(profile);
                q4.k_2 mapper = q4.k_2.D;
                single = new ab.h_2<>(saveRequest, mapper).g(q4.l_2.z);
            }
            // Without a saved delivery profile, this yields NavAction.None so that subscribers
            // still receive a value.
            if (single == null) {
                NavAction.None none = NavAction.None.INSTANCE;
                single = new ab.g_2<>(none);
            }
            return single;
        } else if (type == 11) {
            DeliveryViewModel deliveryViewModel = (DeliveryViewModel) this.target;
            DeliveryEvent.SelectAddress action = (DeliveryEvent.SelectAddress) it;
            t3.b_2.i(deliveryViewModel, "this$0");
            t3.b_2.i(action, "action");
            DeliveryProfile deliveryProfile = action.profile;
            na.j result;
            // A stored location counts only if both coordinates are non-zero. If either is exactly
            // 0.0, the address is looked up again through the zone lookup, so a genuine 0.0
            // latitude or longitude is also treated as missing.
            if (deliveryProfile.latitude != 0.0 && deliveryProfile.longitude != 0.0) {
                DeliveryEvent.Located located = new DeliveryEvent.Located(deliveryProfile);
                result = new v_2<>(located);
            } else {
                w1.a_2 zoneLookup = deliveryViewModel.zoneLookup;
                Objects.requireNonNull(zoneLookup);
                String street = deliveryProfile.street;
                String city = deliveryProfile.city;
                String state = deliveryProfile.state;
                String zip = deliveryProfile.zip;
                String address = android.support.v4.media.a_2.q(android.support.v4.media.a_2.w(street, " ", city, " ", state),
                        " ", zip);
                Place place = Place.builder().setAddress(address).build();
                t3.b_2.h(place, "builder()\n            .s\u2026ess)\n            .build()");
                q_2 lookup = zoneLookup.d(place);
                b8.a_2 zoneMapper = new b8.a_2(deliveryProfile, 7);
                ab.h_2 mapped = new ab.h_2<>(lookup, zoneMapper);
                q4.l_2 mapper = q4.l_2.A;
                result = new ab.h_2<>(mapped, mapper).k();
            }
            return result;
        } else if (type == 12) {
            DeliveryEvent.Located located = (DeliveryEvent.Located) this.target;
            Zone zone = (Zone) it;
            t3.b_2.i(located, "$action");
            t3.b_2.i(zone, "zone");
            // The profile carried by the Located event is paired with the zone that was resolved
            // for it.
            return new SelectionResult.ZoneResolved(located.profile, zone);
        } else if (type == 14) {
            LocationViewModel locationViewModel = (LocationViewModel) this.target;
            Place place = (Place) it;
            t3.b_2.i(locationViewModel, "this$0");
            t3.b_2.i(place, "it");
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
            for (Iterator iterator = (components == null ? ob.n_2.p : components).iterator(); iterator.hasNext();) {
                AddressComponent addressComponent = (AddressComponent) iterator.next();
                List<String> types = addressComponent.getTypes();
                t3.b_2.h(types, "comp.types");
                // Each address component fills at most one field, checked in this order. A later
                // component with the same type overwrites an earlier one. Short names are used, so
                // the state comes out as an abbreviation such as "IL" rather than "Illinois".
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
            // All six parts are required. A place with no street number, for example, makes this
            // throw a plain Exception with no message, so the caller's error path handles
            // incomplete addresses.
            if (route == null || streetNumber == null || locality == null || region == null || postalCode == null || country == null) {
                throw new Exception();
            }
            return new PartialDeliveryProfile(streetNumber, route, locality, region, postalCode, country);
        } else {
            // Every apply type not handled above, including 9, 10 and 13, returns the target
            // unchanged and ignores the lifecycle event.
            Object value = this.target;
            t3.b_2.i((Lifecycle.Event) it, "it");
            return value;
        }
    }

    /**
     * This starts a transaction on the target database and returns null. Each beginTransaction
     * must be matched by an endTransaction on the same thread; nothing here ends it.
     */
    public Object b() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        i4.b_2 encoding = o_2.t;
        database.beginTransaction();
        return null;
    }

    @Override
    public void d(Object response) {
        int type = this.type;
        // Type 10 passes the Places prediction list to onSuccess. Every other type treats the
        // target as GetMyLocationFragment.
        if (type == 10) {
            xb.l_2 onSuccess = (xb.l_2) this.target;
            FindAutocompletePredictionsResponse predictionsResponse = (FindAutocompletePredictionsResponse) response;
            t3.b_2.i(onSuccess, "$onSuccess");
            List<AutocompletePrediction> autocompletePredictions = predictionsResponse.getAutocompletePredictions();
            t3.b_2.h(autocompletePredictions, "response.autocompletePredictions");
            onSuccess.j(autocompletePredictions);
        } else {
            GetMyLocationFragment getMyLocationFragment = (GetMyLocationFragment) this.target;
            Location location = (Location) response;
            ec.j<Object>[] properties = GetMyLocationFragment.delegatedProperties;
            t3.b_2.i(getMyLocationFragment, "this$0");
            // A null location leaves the stored coordinates, the marker and the address unchanged.
            if (location != null) {
                getMyLocationFragment.latitude = String.valueOf(location.getLatitude());
                getMyLocationFragment.longitude = String.valueOf(location.getLongitude());
                getMyLocationFragment.getBinding().mapView.setMarker(new LatLng(location.getLatitude(), location.getLongitude()));
                getMyLocationFragment.resolveAddress(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    public void e(z8.b_2 provider) {
        int type = this.type;
        if (type == 2) {
            c8.a_2 analyticsProxy = (c8.a_2) this.target;
            Objects.requireNonNull(analyticsProxy);
            b0.c_2 logger = b0.c_2.s;
            logger.E("AnalyticsConnector now available.");
            z7.a_2 analyticsConnector = (z7.a_2) provider.get();
            w1.a_2 eventLogger = new w1.a_2(analyticsConnector);
            c8.b_2 listener = new c8.b_2();
            // Registration is tried under the "clx" origin first and falls back to "crash" only if
            // that fails. The update warning is logged only when the fallback succeeds.
            z7.a_2.a_3 listenerHandle = analyticsConnector.e("clx", listener);
            if (listenerHandle == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                }
                listenerHandle = analyticsConnector.e("crash", listener);
                if (listenerHandle != null) {
                    Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
                }
            }
            if (listenerHandle != null) {
                logger.E("Registered Firebase Analytics listener.");
                u2.e_2 breadcrumbReceiver = new u2.e_2(7);
                // Events are passed to the logger with a 500 millisecond time limit.
                e8.c_2 blockingLogger = new e8.c_2(eventLogger, 500, TimeUnit.MILLISECONDS);
                // Replaying the queued handlers and swapping the proxy's two fields both happen
                // under the proxy's lock. Code that also locks the proxy therefore sees either the
                // old pair or the new pair, never a mix.
                synchronized (analyticsProxy) {
                    // Handlers queued in analyticsProxy.d before the connector arrived are handed
                    // to the new receiver before it is installed.
                    for (f8.a_2 breadcrumbHandler : analyticsProxy.d) {
                        breadcrumbReceiver.d(breadcrumbHandler);
                    }
                    listener.b = breadcrumbReceiver;
                    listener.a = blockingLogger;
                    analyticsProxy.c = breadcrumbReceiver;
                    analyticsProxy.b = blockingLogger;
                }
            } else {
                // Reached when both origins refuse the listener; breadcrumbs and events then stay
                // with the proxy's existing fields.
                logger.z0("Could not register Firebase Analytics listener; a listener is already registered.");
            }
        } else {
            // For every type other than 2, the target is a session ID handed to the provider's
            // object.
            String sessionId = (String) this.target;
            ((d8.a_2) provider.get()).a(sessionId);
        }
    }

    @Override
    public void onChanged(Object obj) {
        List<MenuOptionGroup> optionGroups = null;
        Integer destinationId = null;
        int type = this.type;
        if (type == 0) {
            DashboardContainer dashboardContainer = (DashboardContainer) this.target;
            Coupon coupon = (Coupon) obj;
            ec.j<Object>[] properties = DashboardContainer.delegatedProperties;
            t3.b_2.i(dashboardContainer, "this$0");
            // A null coupon is ignored. Nothing happens either when the NavController LiveData or
            // its value is still null.
            if (coupon != null) {
                LiveData<NavController> navControllerData = dashboardContainer.navController;
                NavController controller;
                if (navControllerData == null) {
                    controller = null;
                } else {
                    controller = navControllerData.getValue();
                }
                if (controller != null) {
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null) {
                        destinationId = destination.r;
                    }
                    // A coupon is applied whenever the current destination is anything other than
                    // the address list, including when there is no destination. On the address
                    // list, a snackbar with the code is shown instead.
                    if (destinationId == null
                            || destinationId.intValue() != alvotor.mobile.android.R.id.addressListFragment) {
                        String couponCode = coupon.code;
                        dashboardContainer.showProgress();
                        MainViewModel mainViewModel = dashboardContainer.getMainViewModel();
                        Objects.requireNonNull(mainViewModel);
                        t3.b_2.i(couponCode, "couponCode");
                        // Only the coupon code is sent; the discount is left unset, and the
                        // server's response decides what is applied.
                        q_2 request = mainViewModel.cartRepository.applyCoupon(new Coupon(couponCode, null, false, false, 14, null));
                        na.p_2 mainThread = pa.a_2.a();
                        ab.i_2 observed = new ab.i_2<>(request, mainThread);
                        b8.a_2 onSettled = new b8.a_2(dashboardContainer, 0);
                        ab.a_2 withCallback = new ab.a_2<>(observed, onSettled);
                        Lifecycle lifecycle = dashboardContainer.getViewLifecycleOwner().getLifecycle();
                        t3.b_2.h(lifecycle, "viewLifecycleOwner.lifecycle");
                        b8.a_2 lifecycleBound = new b8.a_2(lifecycle, 16);
                        qa.b_2 subscription = jb.a_2.b(new ab.f<>(withCallback, lifecycleBound),
                                new DashboardNetworkErrorHandler(dashboardContainer),
                                new DashboardCouponResultHandler(dashboardContainer, couponCode));
                        qa.a_2 compositeDisposable = dashboardContainer.compositeDisposable;
                        t3.b_2.j(compositeDisposable, "compositeDisposable");
                        compositeDisposable.c(subscription);
                    } else {
                        dashboardContainer.showSnackbar(alvotor.mobile.android.R.string.coupon_start_order, coupon.code).p();
                    }
                }
            }
        } else if (type == 1) {
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            PaymentMethod paymentMethod = (PaymentMethod) obj;
            ec.j<Object>[] properties = CheckoutFragment.delegatedProperties;
            t3.b_2.i(checkoutFragment, "this$0");
            // "Add Card" appears only when there is no payment method and the gift card does not
            // cover the total. With no method and full gift-card coverage, the else branch runs
            // and the null value falls through to "Gift Card".
            if (paymentMethod == null && !checkoutFragment.getArgs().giftCardCoversTotal) {
                checkoutFragment.getBinding().paymentMethodLabel.setText("Add Card");
            } else {
                TextView textView = checkoutFragment.getBinding().paymentMethodLabel;
                String label;
                if (paymentMethod instanceof PaymentMethod.CreditCard) {
                    PaymentMethod.CreditCard creditCard = (PaymentMethod.CreditCard) paymentMethod;
                    String nickname = creditCard.nickname;
                    // A null nickname, or one for which gc.i_2.Y0 holds, falls back to the card
                    // brand, followed by a space and the masked number.
                    label = ((nickname == null || gc.i_2.Y0(nickname)) ? creditCard.brand.toString() : creditCard.nickname)
                            + " " + creditCard.maskedNumber();
                } else {
                    label = paymentMethod instanceof PaymentMethod.BankAccount ? "Company Account"
                            : paymentMethod instanceof PaymentMethod.TokenPayment ? "OneCard" : "Gift Card";
                }
                textView.setText(label);
            }
            // The form is revalidated on every payment method change, including a change to null.
            checkoutFragment.validateForm();
        } else if (type == 2) {
            MenuOptionDialogFragment menuOptionDialogFragment = (MenuOptionDialogFragment) this.target;
            UiState state = (UiState) obj;
            ec.j<Object>[] properties = MenuOptionDialogFragment.delegatedProperties;
            t3.b_2.i(menuOptionDialogFragment, "this$0");
            if (state instanceof UiState.Loading) {
                BaseDialogFragment.showLoading$default(menuOptionDialogFragment, null, 1, null);
            } else if (state instanceof UiState.Error) {
                eg.a_2.a.d(((UiState.Error) state).error);
                menuOptionDialogFragment.hideProgress();
                String string = menuOptionDialogFragment.getBinding().root.getContext()
                        .getString(alvotor.mobile.android.R.string.errors_network_error);
                t3.b_2.h(string, "binding.root.context.get\u2026ing.errors_network_error)");
                b0.c_2.m0(menuOptionDialogFragment, string);
            } else if (state instanceof UiState.Idle) {
                MenuItem menuItem = menuOptionDialogFragment.getViewModel().menuItem;
                CardScreenBinding binding = menuOptionDialogFragment.getBinding();
                if (menuItem != null) {
                    AppBarBinding appBarBinding = binding.appBarLayout;
                    t3.b_2.h(appBarBinding, "appBarLayout");
                    menuOptionDialogFragment.setupToolbar(appBarBinding, menuItem.name);
                    CardScreenBinding itemBinding = menuOptionDialogFragment.getBinding();
                    String imageUrl = menuItem.imageUrl;
                    if (imageUrl == null || imageUrl.length() == 0) {
                        itemBinding.imageContainer.setVisibility(8);
                    } else {
                        // The image is a square sized to 40% of the description's width. Example:
                        // 500 px gives 200 by 200. Before layout, getWidth() returns 0, so the
                        // image would be 0 by 0.
                        double width = itemBinding.descriptionText.getWidth() * 0.4;
                        ImageView imageView = itemBinding.itemImage;
                        int size = (int) width;
                        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(size, size));
                        w0_2.s0(menuOptionDialogFragment.requireContext()).s(menuItem.imageUrl).G(itemBinding.itemImage);
                    }
                    FlowTextView flowTextView = itemBinding.descriptionText;
                    // Unit 2 is COMPLEX_UNIT_SP, so 16 sp is converted to pixels using the system
                    // display metrics. Example: a scaled density of 2.0 gives 32.
                    flowTextView.setTextSize((int) TypedValue.applyDimension(2, 16,
                            Resources.getSystem().getDisplayMetrics()));
                    flowTextView.setTypeface(h0.e_2.a(flowTextView.getContext(),
                            alvotor.mobile.android.R.font.montserrat_regular));
                    flowTextView.setText(String.valueOf(menuItem.description));
                    int primaryBadge = menuItem.primaryBadge;
                    // At most one badge is made visible, in priority order primary, then
                    // secondary, then tertiary.
                    if (primaryBadge == 1) {
                        menuOptionDialogFragment.getBinding().primaryBadgeView.setVisibility(0);
                    } else if (menuItem.secondaryBadge == 1) {
                        menuOptionDialogFragment.getBinding().secondaryBadgeView.setVisibility(0);
                    } else if (menuItem.tertiaryBadge == 1) {
                        menuOptionDialogFragment.getBinding().tertiaryBadgeView.setVisibility(0);
                    } else if (primaryBadge == 1) {
                        menuOptionDialogFragment.getBinding().fallbackBadgeView.setVisibility(0);
                    }
                }
                MenuItem currentItem = menuOptionDialogFragment.getViewModel().menuItem;
                if (currentItem != null) {
                    optionGroups = currentItem.optionGroups;
                }
                if (optionGroups != null) {
                    for (MenuOptionGroup menuOptionGroup : optionGroups) {
                        // selectionType 1 gets a radio section; every other value gets a chip
                        // section.
                        if (menuOptionGroup.selectionType == 1) {
                            Context context = menuOptionDialogFragment.requireContext();
                            t3.b_2.h(context, "requireContext()");
                            CoreOptionGroup group = menuOptionGroup.toCoreGroup();
                            RadioSectionView radioSectionView = new RadioSectionView(context, group);
                            menuOptionDialogFragment.getBinding().optionContainer.addView(radioSectionView);
                        } else {
                            Context context = menuOptionDialogFragment.requireContext();
                            t3.b_2.h(context, "requireContext()");
                            CoreOptionGroup group = menuOptionGroup.toCoreGroup();
                            ChipSectionView chipSectionView = new ChipSectionView(context, group);
                            menuOptionDialogFragment.getBinding().optionContainer.addView(chipSectionView);
                        }
                    }
                }
                menuOptionDialogFragment.hideProgress();
            } else if (state instanceof UiState.Success) {
                menuOptionDialogFragment.hideProgress();
                menuOptionDialogFragment.close();
            }
        } else if (type == 3) {
            OldMenuOptionDialogFragment oldMenuOptionDialogFragment = (OldMenuOptionDialogFragment) this.target;
            String price = (String) obj;
            ec.j<Object>[] properties = OldMenuOptionDialogFragment.delegatedProperties;
            t3.b_2.i(oldMenuOptionDialogFragment, "this$0");
            TextView priceLabel = oldMenuOptionDialogFragment.getBinding().addToCartPriceLabel;
            t3.b_2.h(priceLabel, "binding.addToCartPriceLabel");
            priceLabel.setText(price);
        } else {
            NewPaymentFragment newPaymentFragment = (NewPaymentFragment) this.target;
            Throwable error = (Throwable) obj;
            ec.j<Object>[] properties = NewPaymentFragment.delegatedProperties;
            t3.b_2.i(newPaymentFragment, "this$0");
            // A null error is ignored. An AppException shows its own message. Any other error
            // shows its localized message, or the unknown-error string when that message is null.
            if (error != null) {
                eg.a_2.a.m(error);
                if (error instanceof AppException) {
                    String message = ((AppException) error).getMessage();
                    Context context = newPaymentFragment.getContext();
                    // When the fragment has no context, od.a_2.b() supplies one so the toast can
                    // still be shown.
                    w0_2.t(context == null ? od.a_2.b() : context, message, 1).show();
                    return;
                }
                String localizedMessage = error.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = newPaymentFragment.getString(alvotor.mobile.android.R.string.errors_unknown_error);
                    t3.b_2.h(localizedMessage, "getString(R.string.errors_unknown_error)");
                }
                Context context = newPaymentFragment.getContext();
                w0_2.t(context == null ? od.a_2.b() : context, localizedMessage, 1).show();
            }
        }
    }

    @Override
    public void run() {
        int type = this.type;
        if (type == 0) {
            ((na.k_2) this.target).a();
        } else if (type == 1) {
            CartFragment cartFragment = (CartFragment) this.target;
            ec.j<Object>[] properties = CartFragment.delegatedProperties;
            t3.b_2.i(cartFragment, "this$0");
            cartFragment.hideProgress();
        } else {
            // Every run type other than 0 and 1 lands here. Clearing isPlacingOrder allows the
            // order button to be used again.
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            ec.j<Object>[] properties = CheckoutFragment.delegatedProperties;
            t3.b_2.i(checkoutFragment, "this$0");
            checkoutFragment.hideProgress();
            checkoutFragment.isPlacingOrder = false;
        }
    }

    @Override
    public Object then(g6.j task) {
        int type = this.type;
        if (type == 4) {
            // Report files for the session are deleted only after the report has been enqueued,
            // and true is returned only in that case. On failure, the files are kept and false is
            // returned.
            l0_2 reportingCoordinator = (l0_2) this.target;
            Objects.requireNonNull(reportingCoordinator);
            boolean successful = task.p();
            boolean deleted = false;
            if (successful) {
                g8.z_2 report = (g8.z_2) task.l();
                String message = android.support.v4.media.b_2.j("Crashlytics report successfully enqueued to DataTransport: ")
                        .append(report.b()).toString();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                l8.e_2 fileStore = reportingCoordinator.b;
                String sessionId = report.b();
                Objects.requireNonNull(fileStore);
                l8.b_2 sessionFilter = new l8.b_2(sessionId);
                // Files matching the report's session ID are collected from three directories of
                // the file store and deleted together. A failed delete leaves that file in place
                // and does not change the result.
                for (File file : (ArrayList<File>) (ArrayList) l8.e_2.a(l8.e_2.e(fileStore.c, sessionFilter),
                        l8.e_2.e(fileStore.e, sessionFilter), l8.e_2.e(fileStore.d, sessionFilter))) {
                    file.delete();
                }
                deleted = true;
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.k());
            }
            return deleted;
        }
        // Types other than 4 forward the task's outcome to the completion source: its value on
        // success, its exception otherwise. A failed task is required to carry an exception.
        g6.k_2 completionSource = (g6.k_2) this.target;
        ExecutorService executorService = n0_2.a;
        if (task.p()) {
            completionSource.b(task.l());
        } else {
            Exception exception = task.k();
            Objects.requireNonNull(exception);
            completionSource.a(exception);
        }
        return null;
    }

    @Override
    public Object a() {
        return ((q4.c_2) this.target).i();
    }
}

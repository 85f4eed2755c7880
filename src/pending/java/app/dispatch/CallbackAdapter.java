/*
 * Packs several unrelated callbacks into one class that stores two captured objects and a kind
 * code, casting first and second to whatever each callback needs. The interface method the caller
 * invokes picks the body; only apply also switches on kind, with case 4 handling a coupon response
 * and every other kind handling an add-item response. run deletes events for EventUploader, and
 * onComplete finishes the in-app review flow that DeferredTaskCallback starts and records that it
 * ran. The other methods serve a location failure, a place lookup and activity tracing.
 */
package app.dispatch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.w_2;

import com.appsflyer.AppsFlyerLib;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.sentry.ITransaction;
import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import j$.time.LocalDate;

import java.util.Map;

import callbacks.Hooks;
import app.callbacks.CartRepository;
import checks.Checks;
import collect.Lists;
import collect.Maps;
import core.ContextHolder;
import errors.ApiError;
import errors.AppException;
import functions.UnaryCallback;
import lang.ResultBox;
import lang.Tuple;
import lang.UnitValue;
import locating.RetryListener;
import mapping.Transform;
import props.PropertyRef;
import refs.ObjectHolder;
import subjects.ValueSubject;
import support.Helpers;
import sync.WorkGuard;
import taskapi.CancelSource;
import taskapi.FailureListener;
import taskapi.SuccessListener;
import tasks.CompleteListener;
import tasks.ResultTask;
import tracking.AnalyticsHolder;
import ui.Alerts;

import alvotor.mobile.android.data.api.ApiResponse;
import alvotor.mobile.android.data.model.AddItemResponse;
import alvotor.mobile.android.data.model.ApplyCouponResponse;
import alvotor.mobile.android.data.model.Cart;
import alvotor.mobile.android.data.model.Coupon;
import alvotor.mobile.android.data.model.LegacyCartItem;
import alvotor.mobile.android.screens.addEditLocation.AddEditLocationViewModel;
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;

public final class CallbackAdapter implements
    WorkGuard.Block, TransactionFinishedCallback, CompleteListener, Hooks.OnResult, Transform,
    FailureListener, SuccessListener {
  // Selects which of the callback bodies this instance serves.
  public final int kind;
  /**
   * The captured objects' types depend on which interface method is called; a mismatched pairing
   * fails with ClassCastException at the cast.
   */
  public final Object first;
  public final Object second;

  public CallbackAdapter(Object left, Object right, int kind) {
    this.kind = kind;
    first = left;
    second = right;
  }

  @Override
  public Object run() {
    // EventUploader runs this through its guard after any response that is not TRANSIENT_ERROR, so
    // the loaded events are removed whether the send was OK or failed.
    EventUploader u = (EventUploader) first;
    Iterable ps = (Iterable) second;
    u.eventStore.deleteEvents(ps);
    return null;
  }

  @Override
  public void onFailure(Exception e) {
    // Cancels the pending location request before showing the failure alert; the alert is kept in
    // failureMessage, and its retry listener is built on the same fragment.
    CancelSource b = (CancelSource) first;
    GetMyLocationFragment fr = (GetMyLocationFragment) second;
    PropertyRef<Object>[] properties = GetMyLocationFragment.delegatedProperties;
    Checks.checkParameter(b, "$cts");
    Checks.checkParameter(fr, "this$0");
    b.cancel();
    fr.failureMessage = Alerts.show(fr, alvotor.mobile.android.R.string.failed_to_get_location,
        new RetryListener(fr));
  }

  @Override
  public void execute(ITransaction t) {
    ActivityLifecycleIntegration.f((ActivityLifecycleIntegration) first,
        (Activity) second, t);
  }

  @Override
  public void onComplete(ResultTask j) {
    ValueSubject subject = (ValueSubject) first;
    w_2 appPrefs = (w_2) second;
    Checks.checkParameter(subject, "$subject");
    Checks.checkParameter(appPrefs, "$appPrefs");
    Checks.checkParameter(j, "request");
    // A failed review request finishes the subject without emitting, so subscribers see completion
    // with no ReviewInfo and nothing is recorded in the preferences.
    if (!j.succeeded()) {
      subject.finish();
      return;
    }
    Object b = j.result();
    Checks.checkValue(b, "request.result");
    subject.emit((ReviewInfo) b);
    subject.finish();
    // DeferredTaskCallback later reads this version string and decides against another review
    // request when it matches; apply queues the write without waiting for it to reach disk.
    SharedPreferences.Editor e =
        ((SharedPreferences) appPrefs.p).edit();
    SharedPreferences.Editor putString = e.putString("lastReviewRequestAppVersion", "1.8.0");
    putString.apply();
    // Today's date is appended to the list from appPrefs.e() and handed to appPrefs.h;
    // DeferredTaskCallback reads the same list to count recent requests.
    appPrefs.h(Lists.plus(appPrefs.e(), LocalDate.now()));
  }

  @Override
  public void onSuccess(Object o) {
    ObjectHolder holder = (ObjectHolder) first;
    AddEditLocationViewModel viewModel = (AddEditLocationViewModel) second;
    FetchPlaceResponse response = (FetchPlaceResponse) o;
    Checks.checkParameter(holder, "$place");
    Checks.checkParameter(viewModel, "this$0");
    Checks.checkParameter(response, "response");
    Place place = response.getPlace();
    // The holder receives the place even when it is null, while the listener is called only for a
    // non-null place and only when one is registered.
    holder.element = place;
    if (place != null) {
      UnaryCallback listener = viewModel.placeListener;
      if (listener != null) {
        listener.invoke(place);
      }
    }
  }

  @Override
  public Object apply(
      Object arg) {
    switch (kind) {
      case 4: {
        CartRepository this_ = (CartRepository) first;
        Coupon coupon = (Coupon) second;
        ApiResponse response = (ApiResponse) arg;
        Checks.checkParameter(this_, "this$0");
        Checks.checkParameter(coupon, "$coupon");
        Checks.checkParameter(response, "response");
        Object outcome;
        // Success needs both no errors and a success body, so a response carrying both takes the
        // error branch.
        if (response.errors == null && response.success != null) {
          ApplyCouponResponse success = (ApplyCouponResponse) response.success;
          // The applied coupon copies the request coupon with the server's couponValue, and the
          // cart then takes the server cartTotal and this coupon.
          Coupon applied = Coupon.withChanges(coupon, null,
              success.couponValue, true, false, 9);
          outcome = applied;
          this_.setCart(Cart.withChanges(this_.getCart(), ((ApplyCouponResponse)
              response.success).cartTotal, 0, applied, null,
              false, null, 58));
        } else {
          ApiError errors = (ApiError) response.errors;
          boolean expired = false;
          // Only field errors that include an "expired" key change the cart, through a second
          // withChanges with most arguments null; any other error leaves the cart as it is. Either
          // way the outcome is a failure wrapping a PaymentException.
          if (errors != null) {
            ApiError.FieldErrors fieldErrors = errors instanceof ApiError.FieldErrors
                ? (ApiError.FieldErrors) errors : null;
            Map<String, ApiError> entries =
                fieldErrors == null ? null : fieldErrors.entries;
            expired = entries != null
                && entries.containsKey("expired");
          }
          if (expired) {
            this_.setCart(Cart.withChanges(this_.getCart(),
                null, 0, null, null, false, null, 59));
          }
          outcome = Helpers.failure(new AppException.PaymentException((ApiError) response
              .errors));
        }
        // Both branches return a ResultBox, so the caller gets either the applied coupon or a
        // failure value rather than a thrown exception.
        return new ResultBox<>(outcome);
      }
    }
    CartRepository this_ = (CartRepository) first;
    LegacyCartItem cartItem = (LegacyCartItem) second;
    ApiResponse apiResponse = (ApiResponse) arg;
    Checks.checkParameter(this_,
        "this$0");
    Checks.checkParameter(cartItem, "$cartItem");
    Checks.checkParameter(apiResponse, "apiResponse");
    AddItemResponse success = (AddItemResponse) apiResponse.success;
    // Unlike the coupon path, an add-item error is thrown as a ServerException instead of being
    // boxed.
    if (success == null || apiResponse.errors != null) {
      throw new AppException.ServerException((ApiError) apiResponse.errors, null, 2);
    }
    Cart cart = this_.getCart();
    // The new count adds the requested quantity to the cart's current count, for example 3 items
    // plus a quantity of 2 gives 5; the cart total comes from the server response.
    int count = this_.getCart().count + cartItem.quantity;
    this_.setCart(Cart.withChanges(cart, success.cartTotal, count, null, null, false, null, 60));
    String itemId = success.itemId;
    String itemName = success.itemName;
    String category = success.restId;
    long quantity = success.quantity;
    double price = success.itemTotal.amount();
    // id, name and category must be non-null before either analytics event is built.
    Checks.checkParameter(itemId, "id");
    Checks.checkParameter(itemName, "name");
    Checks.checkParameter(category, "category");
    // Firebase gets an add_to_cart event with the item bundle nested under "items" and priced in
    // USD; if AnalyticsHolder has no analytics instance, throwUninitialized is called instead of
    // logging.
    Bundle bundle = new Bundle();
    Bundle bundle2 = new Bundle();
    bundle2.putString("item_id", itemId);
    bundle2.putString("item_name", itemName);
    bundle2.putString("item_category", category);
    bundle2.putLong("quantity", quantity);
    bundle2.putDouble("price", price);
    bundle2.putString("currency", "USD");
    bundle.putBundle("items", bundle2);
    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
    if (firebaseAnalytics == null) {
      Checks.throwUninitialized("analytics");
      throw null;
    }
    firebaseAnalytics.a.c(null, "add_to_cart", bundle, false, true, null);
    // AppsFlyer receives the same price, id, category, currency and quantity under af_ keys,
    // logged against the context from ContextHolder.
    Map eventValues =
        Maps.of(new Tuple[]{new Tuple<>("af_price", price), new Tuple<>("af_content_id", itemId),
      new Tuple<>("af_content_type", category), new Tuple<>("af_currency", "USD"),
      new Tuple<>("af_quantity", quantity)});
    AppsFlyerLib.getInstance()
        .logEvent(ContextHolder.context(), "af_add_to_cart", eventValues);
    // The add-item path returns UnitValue, so a caller learns of failure only through the thrown
    // ServerException.
    return UnitValue.INSTANCE;
  }
}

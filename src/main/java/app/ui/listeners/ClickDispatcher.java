/*
 * One click listener serves many screens and widgets. The constructor stores an owner object and
 * an integer kind, and onClick switches on kind, casts the owner to the matching type and runs
 * that screen's click behaviour. Kinds 0 to 12 each expect one owner type, and any other value
 * treats the owner as a ViewOrderButton. An owner that does not match its kind fails with
 * ClassCastException only at click time. The branches that start network work guard against repeat
 * clicks with a per-screen flag and store the subscription in the owner's CompositeDisposable.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import helpers.NavigationResultsKt;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.callbacks.ActionDispatcher;
import app.callbacks.CartRepository;
import app.callbacks.CouponRemovalMapper;
import app.cart.callbacks.GiftCardClickListener;
import app.cart.callbacks.NetworkErrorHandlerE;
import app.cart.callbacks.HideKeyboardClickListener;
import app.cart.callbacks.RemoveGiftCardResultHandler;
import app.core.AnalyticsBootstrap;
import app.core.HideOnEndListener;
import app.dashboard.ActionListener;
import app.delivery.NotificationChannel2;
import app.dispatch.CallbackDispatcher;
import app.location.PickedLocation;
import app.newpayment.ui.CreditFadeListener;
import app.newpayment.ui.PaymentViewState;
import app.orderupdates.OrderUpdatesDialogFragment;
import app.base2.UserSession;

import core.AppContext;

import kotlin.collections.MapsKt;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.time.LocalDateTime;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.operators.observable.ObservableMap;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleObserveOn;

import kotlin.Pair;

import subscribe.SubscribeByKt;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.SecureTextInput;
import alvotor.mobile.android.core.ui.Toggle;
import alvotor.mobile.android.navigation.dashboard.DashboardContainer;
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment;
import alvotor.mobile.android.screens.adjustlocation.AdjustLocationFragment;
import alvotor.mobile.android.screens.cart.CartFooterLayout;
import alvotor.mobile.android.screens.cart.CartFragment;
import alvotor.mobile.android.screens.checkout.CheckoutFragment;
import alvotor.mobile.android.screens.checkout.CheckoutViewModel;
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;
import alvotor.mobile.android.screens.onboarding.OnboardingFragment;
import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment;
import alvotor.mobile.android.screens.orderlater.OrderLaterFragment;
import alvotor.mobile.android.screens.orderlater.OrderLaterViewModel;
import alvotor.mobile.android.screens.paymentlist.PaymentListFragment;
import alvotor.mobile.android.screens.restaurantlist.model.MiniRestaurant;
import alvotor.mobile.android.screens.restaurantmenu.old.OldRestaurantMenuFragment;
import alvotor.mobile.android.views.ViewOrderButton;

import util.Preconditions;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Typed Object because the real type depends on kind. It is cast only inside onClick, one cast
     * per branch.
     */
    public final Object owner;
    public final int kind;

    public ClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment;
        DashboardContainer dashboardContainer;
        // Label passed to each owner null check, so a null owner fails with a NullPointerException
        // naming it.
        String str = "this$0";
        switch (this.kind) {
            case 0:
                // Kind 0 hands both the owner and the clicked view to SecureTextInput's static
                // end-icon handler.
                SecureTextInput.onEndIconClick((SecureTextInput) this.owner, view);
                return;
            case 1:
                Toggle toggle = (Toggle) this.owner;
                Intrinsics.checkNotNullParameter(toggle, str);
                // Kind 1 only ever turns the toggle on. Unchecked becomes checked, while a click
                // on a checked toggle changes nothing, so the toggle cannot be unchecked from
                // here.
                if (!toggle.isChecked()) {
                    toggle.setChecked(!toggle.isChecked());
                    return;
                }
                return;
            case 2:
                AddEditFragment addEditFragment = (AddEditFragment) this.owner;
                Intrinsics.checkNotNullParameter(addEditFragment, str);
                // Kind 2 shows loading and saves the form state before building the profile. The
                // view model validates the profile, and the result is submitted with the label
                // "Edit" when the nav args mark an edit, otherwise "Add".
                addEditFragment.showLoading();
                addEditFragment.saveFormState();
                if (addEditFragment.getNavArgs().isEditing()) {
                    addEditFragment.submit("Edit", addEditFragment.getViewModel().validate(addEditFragment.buildProfile()));
                    return;
                } else {
                    addEditFragment.submit("Add", addEditFragment.getViewModel().validate(addEditFragment.buildProfile()));
                    return;
                }
            case 3:
                AdjustLocationFragment adjustLocationFragment = (AdjustLocationFragment) this.owner;
                Intrinsics.checkNotNullParameter(adjustLocationFragment, str);
                if (true) { // AdjustLocationArgs holds no confirm option: the pin is always confirmed
                    // Kind 3 stores its coordinates as strings, so a non-numeric value throws
                    // NumberFormatException. If latitude, longitude or address was never set,
                    // UninitializedPropertyAccessException is thrown instead of returning a
                    // partial result.
                    String latitude = adjustLocationFragment.latitude;
                    if (latitude != null) {
                        double lat = Double.parseDouble(latitude);
                        String longitude = adjustLocationFragment.longitude;
                        if (longitude != null) {
                            double lng = Double.parseDouble(longitude);
                            LatLng latLng = new LatLng(lat, lng);
                            String address = adjustLocationFragment.address;
                            if (address != null) {
                                // The picked location is stored under the key "result" before the
                                // back stack is popped, so the previous destination can read it.
                                NavigationResultsKt.setNavigationResult(adjustLocationFragment, new PickedLocation(latLng, address), "result");
                                NavHostFragment.findNavController(adjustLocationFragment).popBackStack();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("address");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("longitude");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("latitude");
                        throw null;
                    }
                } else {
                    return;
                }
            case 4:
                CartFragment cartFragment = (CartFragment) this.owner;
                Intrinsics.checkNotNullParameter(cartFragment, str);
                // Kind 4 decides its action from the footer's gift-card label. Text exactly equal
                // to "Have a Gift Card?" opens the entry dialog, and any other text makes this
                // click remove the applied card.
                CartFooterLayout cartFooterLayout = cartFragment.cartFooterLayout;
                if (cartFooterLayout != null) {
                    if (!Intrinsics.areEqual(cartFooterLayout.getBinding().giftCardText.getText().toString(), "Have a Gift Card?")) {
                        // requestInFlight blocks a second removal while one is pending, so a
                        // repeat click in that window does nothing.
                        if (!cartFragment.requestInFlight) {
                            cartFragment.requestInFlight = true;
                            cartFragment.showLoading();
                            CartRepository cartRepository = cartFragment.getViewModel().getCartRepository();
                            // The "removeGiftCard" response is mapped and reduced to one value;
                            // singleOrError fails if the stream is empty or emits more than once.
                            // It is then observed on the main thread, with ActionListener running
                            // through doFinally after success or error. Errors go to
                            // NetworkErrorHandlerE and results go to RemoveGiftCardResultHandler.
                            Observable request = cartRepository.getCartService().request("removeGiftCard");
                            CouponRemovalMapper mapper = new CouponRemovalMapper(cartRepository, 0);
                            Objects.requireNonNull(request);
                            SingleSource source = new ObservableMap<>(request, mapper).singleOrError();
                            Scheduler scheduler = AndroidSchedulers.mainThread();
                            SingleObserveOn observeOn = new SingleObserveOn<>(source, scheduler);
                            ActionListener actionListener = new ActionListener(cartFragment, 0);
                            Disposable disposable = SubscribeByKt.subscribeBy(new SingleDoFinally<>(observeOn, actionListener), new NetworkErrorHandlerE(cartFragment), new RemoveGiftCardResultHandler(cartFragment));
                            CompositeDisposable compositeDisposable = cartFragment.compositeDisposable;
                            Intrinsics.checkNotNullExpressionValue(compositeDisposable, "compositeDisposable");
                            // Adding the subscription to the fragment's composite lets it be
                            // disposed together with the fragment's other subscriptions.
                            compositeDisposable.add(disposable);
                            return;
                        }
                        return;
                    }
                    Context context = cartFragment.getContext();
                    // A plain EditText is the dialog's only input. Cancel goes through
                    // HideKeyboardClickListener, and Submit hands the same EditText to
                    // GiftCardClickListener.
                    EditText editText = new EditText(context);
                    FragmentActivity requireActivity = cartFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity);
                    builder.setTitle("Gift Card");
                    builder.setMessage("Enter Gift Card");
                    builder.setView(editText);
                    HideKeyboardClickListener hideKeyboardClickListener = new HideKeyboardClickListener(builder, editText);
                    builder.setNegativeButton("Cancel", hideKeyboardClickListener);
                    GiftCardClickListener giftCardClickListener = new GiftCardClickListener(cartFragment, editText, 0);
                    builder.setPositiveButton("Submit", giftCardClickListener);
                    Dialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The keyboard opens together with the dialog.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    dialog.show();
                    return;
                }
                // Reached only when cartFooterLayout was never assigned; nothing has been shown at
                // that point.
                Intrinsics.throwUninitializedPropertyAccessException("cartFooterLayout");
                throw null;
            case 5:
                CheckoutFragment checkoutFragment = (CheckoutFragment) this.owner;
                Intrinsics.checkNotNullParameter(checkoutFragment, str);
                // Kind 5 passes the order-later screen the same restaurant ids, order total and
                // gift-card flag this checkout screen received.
                String[] restIds = checkoutFragment.getNavArgs().getRestIds();
                String orderTotal = checkoutFragment.getNavArgs().getOrderTotal();
                boolean giftCardCoversTotal = checkoutFragment.getNavArgs().getGiftCardCoversTotal();
                NavController c = NavHostFragment.findNavController(checkoutFragment);
                Intrinsics.checkNotNullExpressionValue(c, "NavHostFragment.findNavController(this)");
                Bundle bundle = new Bundle();
                // Both class checks only pick the Bundle method for the type, and the value stored
                // is null either way. If MiniRestaurant is neither Parcelable nor Serializable,
                // the "restaurant" key is not written at all.
                if (Parcelable.class.isAssignableFrom(MiniRestaurant.class)) {
                    bundle.putParcelable("restaurant", null);
                } else if (Serializable.class.isAssignableFrom(MiniRestaurant.class)) {
                    bundle.putSerializable("restaurant", null);
                }
                bundle.putStringArray("restIds", restIds);
                bundle.putString("orderTotal", orderTotal);
                bundle.putBoolean("giftCardCoversTotal", giftCardCoversTotal);
                c.navigate(R.id.action_checkoutFragment_to_orderLaterFragment, bundle, null);
                return;
            case 6:
                OrderUpdatesDialogFragment dialogFragment = (OrderUpdatesDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(dialogFragment, str);
                CheckoutViewModel model = dialogFragment.getViewModel();
                // Kind 6 copies the form's selected notification option into the checkout view
                // model before the dialog hides the keyboard and closes. A null option throws
                // before anything is set.
                NotificationChannel2 selectedOption = dialogFragment.getOrderUpdatesForm().getSelectedOption();
                Objects.requireNonNull(model);
                Intrinsics.checkNotNullParameter(selectedOption, "<set-?>");
                model.setSelection(selectedOption);
                dialogFragment.hideKeyboardAndDismiss();
                return;
            case 7:
                NewPaymentFragment newPaymentFragment = (NewPaymentFragment) this.owner;
                Intrinsics.checkNotNullParameter(newPaymentFragment, str);
                // While the overlay is showing, a tab switch is ignored.
                if (newPaymentFragment.getBinding().progressBar.getVisibility() != View.VISIBLE) {
                    // Kind 7 first resets the payment state to Idle. It then moves the highlight
                    // under the credit tab with a new layout of the same width and height, whose
                    // left margin is the credit label's left edge. For example, a label whose left
                    // edge is 240 px puts the highlight's left edge at 240 px.
                    newPaymentFragment.getViewModel().getPaymentState().onNext(PaymentViewState.Idle.INSTANCE);
                    int width = newPaymentFragment.getBinding().tabHighlightLayout.getWidth();
                    int height = newPaymentFragment.getBinding().tabHighlightLayout.getHeight();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.setMargins(newPaymentFragment.getBinding().tabCreditLabel.getLeft(), 0, 0, 0);
                    newPaymentFragment.getBinding().tabHighlightLayout.setLayoutParams(layoutParams);
                    ScrollView contentView;
                    // The student card view is faded out if it is visible; otherwise the invoice
                    // view is taken to be the one showing.
                    if (newPaymentFragment.getBinding().studentCardContentView.getVisibility() == View.VISIBLE) {
                        contentView = newPaymentFragment.getBinding().studentCardContentView;
                        Intrinsics.checkNotNullExpressionValue(contentView, "binding.studentCardContentView");
                    } else {
                        contentView = newPaymentFragment.getBinding().invoiceContentView;
                        Intrinsics.checkNotNullExpressionValue(contentView, "binding.invoiceContentView");
                    }
                    YoYo.AnimationComposer fadeOut = YoYo.with(Techniques.FadeOut);
                    fadeOut.duration(150L);
                    // The fade lasts 150 ms. CreditFadeListener receives both the faded view and
                    // the fragment for the work after the fade.
                    fadeOut.withListener(new CreditFadeListener(contentView, newPaymentFragment));
                    fadeOut.playOn(contentView);
                    return;
                }
                return;
            case 8:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.owner;
                Intrinsics.checkNotNullParameter(onboardingFragment, str);
                // Kind 8 opens the link in whichever app handles ACTION_VIEW. It then logs the
                // same "driver_link" event, carrying the current pager page and the onboarding
                // version, to Firebase and AppsFlyer. Pages count from 0, so on the third page
                // ob_screen is 2.
                Uri uri = Uri.parse("https://links.example/l/driver");
                onboardingFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                String version = onboardingFragment.getOnboardingConfig().getVersion();
                int currentItem = onboardingFragment.getBinding().onboardingViewPager.getCurrentItem();
                Intrinsics.checkNotNullParameter(version, "version");
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ob_screen", currentItem);
                bundle2.putString("ob_version", version);
                FirebaseAnalytics firebaseAnalytics = AnalyticsBootstrap.analytics;
                // The link is opened before this check. A missing analytics instance therefore
                // throws after the link has opened, and neither event is logged.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("driver_link", bundle2);
                    Pair[] pairs = {new Pair<>("ob_screen", currentItem), new Pair<>("ob_version", version)};
                    Map mapOf = MapsKt.mapOf(pairs);
                    AppsFlyerLib instance = AppsFlyerLib.getInstance();
                    Context appContext = AppContext.INSTANCE.get();
                    instance.logEvent(appContext, "driver_link", mapOf);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            case 9:
                OrderCompleteFragment orderCompleteFragment = (OrderCompleteFragment) this.owner;
                Intrinsics.checkNotNullParameter(orderCompleteFragment, str);
                UserSession userSession = orderCompleteFragment.session;
                if (userSession != null) {
                    // Kind 9 logs out a session not marked persistent before leaving the screen; a
                    // persistent session stays signed in.
                    if (!userSession.persistent) {
                        userSession.logout();
                    }
                    NavController c2 = NavHostFragment.findNavController(orderCompleteFragment);
                    Intrinsics.checkNotNullExpressionValue(c2, "NavHostFragment.findNavController(this)");
                    // Pops back to the graph's start destination; inclusive is false, so the start
                    // destination itself stays on the stack.
                    c2.popBackStack(c2.getGraph().getStartDestinationId(), false);
                    Fragment parentFragment = orderCompleteFragment.getParentFragment();
                    if (parentFragment != null) {
                        fragment = parentFragment.getParentFragment();
                    } else {
                        fragment = null;
                    }
                    // Order tracking opens only when the grandparent fragment is a
                    // DashboardContainer and a cart id exists. The cart id is sent as "order_id"
                    // with fade-in and fade-out animations. Otherwise the click ends after the
                    // pop.
                    if (fragment instanceof DashboardContainer) {
                        dashboardContainer = (DashboardContainer) fragment;
                    } else {
                        dashboardContainer = null;
                    }
                    if (dashboardContainer != null) {
                        String cartId = orderCompleteFragment.getCartId();
                        if (cartId != null) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("order_id", cartId);
                            dashboardContainer.navigateToDestination(R.id.orderTrackingFragment, bundle3, new NavOptions.Builder().setEnterAnim(android.R.anim.fade_in).setExitAnim(android.R.anim.fade_out).build());
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            case 10:
                OrderLaterFragment orderLaterFragment = (OrderLaterFragment) this.owner;
                Intrinsics.checkNotNullParameter(orderLaterFragment, str);
                // Kind 10 builds the chosen moment from the date item at the view model's
                // pending-minute index and the time item at its pending-hour index. An index out
                // of range throws IndexOutOfBoundsException, even when a check is already pending.
                LocalDateTime of = LocalDateTime.of(orderLaterFragment.getDateItems().get(orderLaterFragment.getViewModel().getPendingMinute()).getLocalDate(), orderLaterFragment.getTimeItems().get(orderLaterFragment.getViewModel().getPendingHour()).getLocalTime());
                Intrinsics.checkNotNullExpressionValue(of, "of(\n                    \u2026calTime\n                )");
                // isSelectionPending acts as the in-flight flag, so further clicks are ignored
                // while a time check runs.
                if (!orderLaterFragment.isSelectionPending()) {
                    orderLaterFragment.setSelectionPending(true);
                    orderLaterFragment.showLoading();
                    OrderLaterViewModel viewModel = orderLaterFragment.getViewModel();
                    MiniRestaurant miniRestaurant = orderLaterFragment.getNavArgs().getRestaurant();
                    // A null restaurant in the nav args sends a null restaurant id to checkTime.
                    String restaurantId = miniRestaurant != null ? miniRestaurant.getId() : null;
                    // firstOrError takes the first emission and fails if the stream completes
                    // empty. On the main thread, results go to ActionDispatcher and errors go to
                    // CallbackDispatcher.
                    Single checkTime = viewModel.getCartRepository().checkTime(of, restaurantId).firstOrError();
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    ActionDispatcher actionDispatcher = new ActionDispatcher(orderLaterFragment, 9);
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(orderLaterFragment, 8);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(actionDispatcher, callbackDispatcher);
                    try {
                        checkTime.observeOn(mainThread).subscribe(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable th) {
                        Preconditions.throwIfFatal(th);
                        NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                        nullPointerException.initCause(th);
                        throw nullPointerException;
                    }
                    CompositeDisposable disposables = orderLaterFragment.compositeDisposable;
                    Intrinsics.checkNotNullExpressionValue(disposables, "compositeDisposable");
                    // The observer is itself the disposable, so storing it lets the pending check
                    // be cancelled with the fragment's other subscriptions.
                    disposables.add(observer);
                    return;
                } else {
                    return;
                }
            case 11:
                PaymentListFragment paymentListFragment = (PaymentListFragment) this.owner;
                Intrinsics.checkNotNullParameter(paymentListFragment, str);
                NavController c3 = NavHostFragment.findNavController(paymentListFragment);
                Intrinsics.checkNotNullExpressionValue(c3, "NavHostFragment.findNavController(this)");
                // Kind 11 opens the new payment screen with an empty argument bundle.
                c3.navigate(R.id.action_paymentListFragment_to_newPaymentFragment, new Bundle(), null);
                return;
            case 12:
                OldRestaurantMenuFragment menuFragment = (OldRestaurantMenuFragment) this.owner;
                Intrinsics.checkNotNullParameter(menuFragment, str);
                View infoLayout = menuFragment.getBinding().infoLayout;
                Intrinsics.checkNotNullExpressionValue(infoLayout, "binding.infoLayout");
                // Kind 12 fades the info panel out over 300 ms and gives it to HideOnEndListener
                // for the end of the animation. A click while the panel is not VISIBLE does
                // nothing.
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    YoYo.AnimationComposer hideInfo = YoYo.with(Techniques.FadeOut);
                    hideInfo.duration(300L);
                    hideInfo.withListener(new HideOnEndListener(infoLayout));
                    hideInfo.playOn(infoLayout);
                    return;
                }
                return;
            default:
                // Any other kind treats the owner as a ViewOrderButton and re-sends the click to
                // it through performClick, so the button's own click handling runs.
                LinearLayout button = (ViewOrderButton) this.owner;
                int i3 = ViewOrderButton.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(button, str);
                button.performClick();
                return;
        }
    }
}

package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.base.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.animation.AnimationTechnique;
import app.animation.ViewAnimator;
import app.cart.callbacks.TipInputClickListener;
import app.cart.ui.ChipData;
import app.checkout.ProfileSaveClickListener;
import app.collections.CollectionUtils;
import app.dialog.DialogBuilder;
import app.filter.TagFilterFragment;
import app.logging.Logger;
import app.menu.ui.FilterBottomSheet;
import app.model2.PaymentMethod;
import app.newpayment.ui.PaymentViewState;
import app.newpayment.ui.StudentCardFadeListener;
import app.restaurantlist.TagsChangedListener;
import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.BannerComponent;
import alvotor.mobile.android.core.ui.StepperComponent;
import alvotor.mobile.android.core.ui.WarningBannerComponent;
import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.screens.cart.CartFragment;
import alvotor.mobile.android.screens.checkout.CheckoutFragment;
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;
import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList;

/**
 * Single implementation of {@code View.OnClickListener} that dispatches via {@code kind} to the
 * handler for {@code target}. Targets are cast at use site so the constructor admits any reference type.
 *
 * 0 BaseFragment2: navigate back
 * 1 BannerComponent: onClick callback
 * 2 StepperComponent: stepper click
 * 3 WarningBannerComponent: onClick callback
 * 4 CartFragment: open the restaurant list for the profile's zone
 * 5 CheckoutFragment: validate the phone number and place the order
 * 6 GetMyLocationFragment: open the location settings
 * 7 NewPaymentFragment: move the tab indicator and fade out the visible content view
 * 8 FragmentRestaurantList: open the tag filter
 * other FilterBottomSheet: close
 */
public final class ViewClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 8 have their own case, and any other value is
     * handled as a FilterBottomSheet.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here. A target whose type does not match kind fails with
     * ClassCastException only when the view is clicked.
     */
    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 0: { // BaseFragment2
                BaseFragment2 t = (BaseFragment2) target;
                NavController c = NavHostFragment.findNavController(t);
                c.l();
                return;
            }
            case 1: { // BannerComponent
                BannerComponent t = (BannerComponent) target;
                t.getOnClick().invoke();
                return;
            }
            case 2: { // StepperComponent
                StepperComponent.increment(
                        (StepperComponent) target,
                        v
                );
                return;
            }
            case 3: { // WarningBannerComponent
                WarningBannerComponent t = (WarningBannerComponent) target;
                t.getOnClick().invoke();
                return;
            }
            case 4: { // CartFragment
                CartFragment t = (CartFragment) target;
                // zoneId is always put into the arguments. It is left as this empty string when
                // there is no selected profile or the profile has no zone.
                String zoneId = "";
                DeliveryProfile selectedProfile = t.getViewModel().profileRepository.getSelectedProfile();
                if (selectedProfile != null && selectedProfile.zoneID != null) {
                    zoneId = selectedProfile.zoneID;
                }
                NavController navController = NavHostFragment.findNavController(t);
                Bundle args = new Bundle();
                args.putString("zoneId", zoneId);
                navController.navigate(R.id.action_cartFragment_to_restaurantListFragment, args, null);
                return;
            }
            case 5: { // CheckoutFragment
                CheckoutFragment t = (CheckoutFragment) target;
                try {
                    // The typed number is read and validated only when phoneId is -1. Otherwise
                    // the phone field is ignored.
                    if (t.getCheckoutViewModel().getCheckoutState().phoneId == -1) {
                        String phone = StringUtils.trim(t.getBinding9().phoneInput.getText().toString()).toString();
                        // Trim strips only the ends, so inner spaces count. "123 456 7890" has 12
                        // characters and is rejected. "1234567890" passes if Patterns.PHONE also
                        // matches it.
                        if (phone.length() != 10 || !android.util.Patterns.PHONE.matcher(phone).matches()) {
                            android.widget.Toast.makeText(t.getContext(), "Please enter a valid phone number", android.widget.Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    if (!t.getNavArgs().skipPayment) {
                        PaymentMethod paymentMethod = t.getCheckoutViewModel().selectedPaymentMethod.getValue();
                        // With no method selected, the click is ignored and no message is shown.
                        if (paymentMethod == null) return;
                        // A card needing a CVV goes through a dialog instead. This click returns,
                        // and going on with the payment is left to the Submit listener, which gets
                        // the input, fragment and method.
                        if (paymentMethod instanceof PaymentMethod.CreditCard
                                && ((PaymentMethod.CreditCard) paymentMethod).needsCvv) {
                            EditText cvvInput = new EditText(t.getContext());
                            cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            FragmentActivity activity = t.requireActivity();
                            DialogBuilder dialogBuilder = new DialogBuilder(
                                    activity);
                            AlertController.AlertParams alert = dialogBuilder.params;
                            alert.d = "CVV";
                            alert.f = "Enter CVV";
                            alert.q = cvvInput;
                            TipInputClickListener tipInputClickListener = new TipInputClickListener(
                                    dialogBuilder,
                                    cvvInput
                            );
                            alert.i = "Cancel";
                            alert.j = tipInputClickListener;
                            ProfileSaveClickListener profileSaveClickListener = new ProfileSaveClickListener(
                                    cvvInput,
                                    t,
                                    paymentMethod
                            );
                            alert.g = "Submit";
                            alert.h = profileSaveClickListener;
                            Dialog build = dialogBuilder.create();
                            Window window = build.getWindow();
                            if (window != null) {
                                window.setSoftInputMode(4);
                            }
                            build.show();
                            return;
                        }
                        t.processPaymentMethod(paymentMethod);
                    } else {
                        t.submitFullOrder(null);
                    }
                } catch (Exception e) {
                    Logger.instance.log(e);
                }
                return;
            }
            case 6: { // GetMyLocationFragment
                Fragment t = (GetMyLocationFragment) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                t.startActivity(intent);
                return;
            }
            case 7: { // NewPaymentFragment
                NewPaymentFragment t = (NewPaymentFragment) target;
                // 0 is View.VISIBLE, so nothing happens while the loading view is showing.
                if (t.getBinding13().loadingView.getVisibility() != 0) {
                    t.getViewModel().viewState.setValue(PaymentViewState.Done.INSTANCE);
                    // Fresh LayoutParams replace the indicator's own, so any rules set in the
                    // layout are dropped. Only the size and a left margin equal to the target
                    // tab's left remain.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(t.getBinding13().tabIndicator.getWidth(), t.getBinding13().tabIndicator.getHeight());
                    layoutParams.setMargins(t.getBinding13().targetTab.getLeft(), 0, 0, 0);
                    t.getBinding13().tabIndicator.setLayoutParams(layoutParams);
                    // Falls back to the invoice view whenever the credit view is not visible,
                    // whether or not the invoice view is.
                    ScrollView view = t.getBinding13().creditContentView.getVisibility() == 0
                            ? t.getBinding13().creditContentView
                            : t.getBinding13().invoiceContentView;
                    ViewAnimator.Composer composer = ViewAnimator.with(AnimationTechnique.FadeOut);
                    composer.duration = 150L;
                    StudentCardFadeListener hideAnimationListener = new StudentCardFadeListener(view, t);
                    composer.listeners.add(hideAnimationListener);
                    composer.playOn(view);
                }
                return;
            }
            case 8: { // FragmentRestaurantList
                FragmentRestaurantList t = (FragmentRestaurantList) target;
                TagFilterFragment filterBottomSheet = new TagFilterFragment();
                // Assigned even when the tag list is empty and the sheet is never shown.
                t.filterFragment = filterBottomSheet;
                FragmentManager supportFragmentManager = t.requireActivity().getSupportFragmentManager();
                List<String> tagsList = t.shownRestaurantIds;
                List<String> selectedTagsList = t.selectedFilters;
                TagsChangedListener listener = new TagsChangedListener(t);
                if (!tagsList.isEmpty()) {
                    BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                    transaction.f = 4099;
                    transaction.doAddOp(R.id.app_nav_host, filterBottomSheet, null, 1);
                    transaction.addToBackStack(null);
                    transaction.d();
                    // The listener, chips and selected tags are set after the transaction calls,
                    // on the same instance that was added.
                    filterBottomSheet.onTagsChanged = listener;
                    List<ChipData> list = filterBottomSheet.chips;
                    ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(tagsList
                    , 10));
                    for (String str : tagsList) {
                        arrayList.add(new ChipData(str, str, null, 4));
                    }
                    list.addAll(arrayList);
                    filterBottomSheet.selectedTags.addAll(selectedTagsList);
                }
                return;
            }
            // Every kind without its own case lands here.
            default: { // FilterBottomSheet
                FilterBottomSheet t = (FilterBottomSheet) target;
                t.c();
                return;
            }
        }
    }
}

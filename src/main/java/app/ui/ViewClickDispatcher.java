/*
 * Routes each click to one of ten screen-specific actions, chosen by the integer kind fixed at
 * construction, so a single listener class serves navigation, banners, the stepper, checkout,
 * payment tabs and filter sheets. The target is kept as Object and cast only inside the chosen
 * case, so a kind paired with the wrong target type compiles and then fails with
 * ClassCastException on the first click. Every case returns right after its action, and any kind
 * outside 0 to 8 falls to the default.
 */
package app.ui;

import android.view.View;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import app.cart.callbacks.TipInputClickListener;
import app.cart.ui.ChipData;
import app.checkout.ProfileSaveClickListener;
import app.filter.TagFilterFragment;
import app.menu.ui.FilterBottomSheet;
import app.model2.PaymentMethod;
import app.newpayment.ui.PaymentViewState;
import app.newpayment.ui.StudentCardFadeListener;
import app.restaurantlist.TagsChangedListenerKt;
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
     * Selects the case in onClick and must match the runtime type of target as listed above.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing here ties target to kind; a mismatch surfaces only when onClick casts.
     */
    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            // Navigates up on the NavController that hosts the target fragment.
            case 0: { // BaseFragment2
                BaseFragment2 t = (BaseFragment2) target;
                NavController c = NavHostFragment.findNavController(t);
                c.navigateUp();
                return;
            }
            case 1: { // BannerComponent
                BannerComponent t = (BannerComponent) target;
                // The callback is read from the banner at click time, so a callback replaced after
                // this listener was attached is still the one that runs.
                t.getOnClick().invoke();
                return;
            }
            case 2: { // StepperComponent
                // Delegates to a static helper that receives both the stepper and the clicked
                // view.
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
                // Falls back to an empty string when the session has no delivery profile or the
                // profile has no zone ID, so the navigation argument is always set.
                String zoneId = "";
                DeliveryProfile selectedProfile = t.getViewModel().getSession().getDeliveryProfile();
                if (selectedProfile != null && selectedProfile.getZoneID() != null) {
                    zoneId = selectedProfile.getZoneID();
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
                    // A profile ID of -1 triggers the phone check, and other profiles skip it.
                    if (t.getCheckoutViewModel().getDeliveryProfile().getId() == -1) {
                        String phone = StringsKt.trim((CharSequence) t.getBinding().phoneNumberField.getText().toString()).toString();
                        // Both tests apply to the trimmed text: " 5551234567 " trims to 10 digits
                        // and passes, while "555-123-4567" is 12 characters and fails on length
                        // even though it fits the phone pattern.
                        if (phone.length() != 10 || !android.util.Patterns.PHONE.matcher(phone).matches()) {
                            android.widget.Toast.makeText(t.getContext(), "Please enter a valid phone number", android.widget.Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // When a gift card covers the total, no payment method is read and the order
                    // is submitted with null.
                    if (!t.getNavArgs().getGiftCardCoversTotal()) {
                        PaymentMethod paymentMethod = t.getCheckoutViewModel().getSelectedAddress().getValue();
                        // With no selected payment method, the click does nothing.
                        if (paymentMethod == null) return;
                        // Only a credit card flagged as needing its CVV opens the dialog; every
                        // other method goes straight to processPaymentMethod.
                        if (paymentMethod instanceof PaymentMethod.CreditCard
                                && ((PaymentMethod.CreditCard) paymentMethod).getNeedsCVV()) {
                            EditText cvvInput = new EditText(t.getContext());
                            // Restricts the field to numeric input.
                            cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            FragmentActivity activity = t.requireActivity();
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(
                                    activity);
                            dialogBuilder.setTitle("CVV");
                            dialogBuilder.setMessage("Enter CVV");
                            dialogBuilder.setView(cvvInput);
                            TipInputClickListener tipInputClickListener = new TipInputClickListener(
                                    dialogBuilder,
                                    cvvInput
                            );
                            dialogBuilder.setNegativeButton("Cancel", tipInputClickListener);
                            // The Submit handler receives the input field, the fragment and the
                            // chosen payment method.
                            ProfileSaveClickListener profileSaveClickListener = new ProfileSaveClickListener(
                                    cvvInput,
                                    t,
                                    paymentMethod
                            );
                            dialogBuilder.setPositiveButton("Submit", profileSaveClickListener);
                            Dialog build = dialogBuilder.create();
                            // The window may be null, so the keyboard request is made only when
                            // one exists.
                            Window window = build.getWindow();
                            if (window != null) {
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            }
                            build.show();
                            // The CVV path ends here; processPaymentMethod below runs only for
                            // methods that need no CVV.
                            return;
                        }
                        t.processPaymentMethod(paymentMethod);
                    } else {
                        t.submitFullOrder(null);
                    }
                } catch (Exception e) {
                    // Any exception thrown above is logged with Timber and otherwise swallowed.
                    Timber.e(e);
                }
                return;
            }
            case 6: { // GetMyLocationFragment
                Fragment t = (GetMyLocationFragment) target;
                // Opens the system location settings screen through its standard action string.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                t.startActivity(intent);
                return;
            }
            case 7: { // NewPaymentFragment
                NewPaymentFragment t = (NewPaymentFragment) target;
                // Nothing happens while the loading view is showing.
                if (t.getBinding().progressBar.getVisibility() != View.VISIBLE) {
                    // Marks the payment state as Done before the tab switch animates.
                    t.getViewModel().getPaymentState().onNext(PaymentViewState.Done.INSTANCE);
                    // The new params copy the highlight's current size, and the left margin set
                    // next lines it up with the tab label's left edge, which moves the highlight
                    // onto that tab.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(t.getBinding().tabHighlightLayout.getWidth(), t.getBinding().tabHighlightLayout.getHeight());
                    layoutParams.setMargins(t.getBinding().tabOnecardLabel.getLeft(), 0, 0, 0);
                    t.getBinding().tabHighlightLayout.setLayoutParams(layoutParams);
                    // Fades whichever content view is visible: the credit view if it is shown,
                    // otherwise the invoice view.
                    ScrollView view = t.getBinding().creditContentView.getVisibility() == View.VISIBLE
                            ? t.getBinding().creditContentView
                            : t.getBinding().invoiceContentView;
                    YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeOut);
                    // The fade lasts 150 ms, and StudentCardFadeListener is given the faded view
                    // and the fragment.
                    composer.duration(150L);
                    StudentCardFadeListener hideAnimationListener = new StudentCardFadeListener(view, t);
                    composer.withListener(hideAnimationListener);
                    composer.playOn(view);
                }
                return;
            }
            case 8: { // FragmentRestaurantList
                FragmentRestaurantList t = (FragmentRestaurantList) target;
                TagFilterFragment filterBottomSheet = new TagFilterFragment();
                // Stored on the fragment even when the sheet is not shown because the list below
                // is empty.
                t.filterFragment = filterBottomSheet;
                FragmentManager supportFragmentManager = t.requireActivity().getSupportFragmentManager();
                // Each of these strings becomes one chip, passed as both of ChipData's first two
                // arguments.
                List<String> tagsList = t.getShownRestaurantIds();
                List<String> selectedTagsList = t.getSelectedFilters();
                Function1<List<String>, Unit> listener = TagsChangedListenerKt.TagsChangedListener(t);
                // With nothing to offer, no transaction is made and the click only replaces
                // filterFragment.
                if (!tagsList.isEmpty()) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setTransition(4099);
                    // Added into the app's navigation host container and put on the back stack, so
                    // Back removes the sheet.
                    transaction.add(R.id.app_nav_host, filterBottomSheet, null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    // commit() only schedules the transaction, so the listener, chips and
                    // preselected tags set after it are in place before the sheet is attached.
                    filterBottomSheet.setOnTagsChanged(listener);
                    List<ChipData> list = filterBottomSheet.getChips();
                    // collectionSizeOrDefault returns the list's size here, so the ArrayList is
                    // presized to one slot per entry.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagsList
                    , 10));
                    for (String str : tagsList) {
                        arrayList.add(new ChipData(str, str, null));
                    }
                    list.addAll(arrayList);
                    // Seeds the sheet's selected tags with the fragment's current selection.
                    filterBottomSheet.getSelectedTags().addAll(selectedTagsList);
                }
                return;
            }
            default: { // FilterBottomSheet
                // Reached for every kind other than 0 to 8, and dismisses the target sheet.
                FilterBottomSheet t = (FilterBottomSheet) target;
                t.dismiss();
                return;
            }
        }
    }
}

/*
 * One callback object serves several screens as a LiveData observer, an RxJava consumer and an
 * RxJava action, with each instance bound to one target and an integer id. Each callback branches
 * on the id and casts the target, and for accept and onChanged the argument, to the types that
 * branch expects, so whoever creates it must pair target and id consistently. The branches update
 * screen state, navigate, post errors or loading flags, or log out the session.
 */
package app.dashboard;

import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;


import control.Controller;

import app.model2.PaymentMethod;

import common.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.R;
import alvotor.mobile.android.navigation.dashboard.DashboardContainer;
import alvotor.mobile.android.screens.cart.CartFragment;
import alvotor.mobile.android.screens.checkout.CheckoutFragment;
import alvotor.mobile.android.screens.checkout.CheckoutViewModel;
import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;
import alvotor.mobile.android.screens.newpayment.NewPaymentViewModel;
import alvotor.mobile.android.screens.orderhistory.OrderHistoryViewModel;
import alvotor.mobile.android.screens.paymentlist.PaymentListFragment;

// The id chosen at construction selects which action each callback performs on the target.
public final class ActionListener implements Observer, io.reactivex.functions.Consumer, io.reactivex.functions.Action {
    public final int id;
    /**
     * The target is typed only as Object, so a target that does not match the branch chosen by id
     * fails with ClassCastException when the callback fires.
     */
    public final Object target;

    public ActionListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            CartFragment cartFragment = (CartFragment) this.target;
            // An empty cart leaves the screen by navigating up; otherwise the displayed cart is
            // refreshed.
            if (!(cartFragment.getViewModel().getCartRepository().getCart().getTotalItems() != 0)) {
                NavController c = NavHostFragment.findNavController(cartFragment);
                c.navigateUp();
                return;
            }
            cartFragment.refreshCart();
        } else if (i == 1) {
            OldMenuOptionDialogFragment oldMenuOptionDialogFragment = (OldMenuOptionDialogFragment) this.target;
            oldMenuOptionDialogFragment.getViewModel().adjustQuantity(1);
        } else if (i == 2) {
            NewPaymentFragment newPaymentFragment = (NewPaymentFragment) this.target;
            PaymentMethod paymentMethod = ((ValidationResult<PaymentMethod>) obj).getValue();
            // A null value marks a failed validation: its message is posted to the view model's
            // errors as an IllegalArgumentException and the screen stays put.
            if (paymentMethod == null) { newPaymentFragment.getViewModel().getErrors().setValue(new IllegalArgumentException(((ValidationResult<PaymentMethod>) obj).getMessage())); return; }
            ((InputMethodManager) newPaymentFragment.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(newPaymentFragment.getBinding().getRoot().getWindowToken(), 0);
            CheckoutViewModel checkoutViewModel = newPaymentFragment.getCheckoutViewModel();
            checkoutViewModel.getSelectedAddressData().setValue(paymentMethod);
            NavController c2 = NavHostFragment.findNavController(newPaymentFragment);
            // Pops back to the checkout destination without removing it, so checkout becomes the
            // current destination again.
            c2.popBackStack(R.id.checkoutFragment, false);
        } else if (i == 3) {
            NewPaymentViewModel newPaymentViewModel = (NewPaymentViewModel) this.target;
            Throwable th = (Throwable) obj;
            newPaymentViewModel.getErrors().postValue(th);
        } else {
            OrderHistoryViewModel orderHistoryViewModel = (OrderHistoryViewModel) this.target;
            orderHistoryViewModel.getMutableLoading().postValue(Boolean.TRUE);
        }
    }

    @Override
    public void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            DashboardContainer dashboardContainer = (DashboardContainer) this.target;
            NavController navController = (NavController) obj;
            // The emitted controller's current destination decides cart visibility, the same call
            // DestinationListener makes on navigation changes.
            dashboardContainer.updateCartVisibility(navController.getCurrentDestination());
        } else if (i == 1) {
            CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
            Boolean loading = (Boolean) obj;
            if (loading) {
                checkoutFragment.showLoading();
            } else {
                checkoutFragment.hideLoading();
            }
        } else if (i == 2) {
            OldMenuOptionDialogFragment oldMenuOptionDialogFragment = (OldMenuOptionDialogFragment) this.target;
            String title = (String) obj;
            oldMenuOptionDialogFragment.getHeaderDescriptionLabel().setText(title);
        } else if (i == 3) {
            PaymentListFragment paymentListFragment = (PaymentListFragment) this.target;
            PaymentMethod paymentMethod = (PaymentMethod) obj;
            PaymentListFragment.PaymentListAdapter selection = paymentListFragment.getAdapter();
            // The footer is replaced only when the new method differs from the current footer and
            // its id is "new"; a null method or any other id leaves it unchanged.
            if (!Intrinsics.areEqual(paymentMethod, selection.getFooterProfile())
                    && Intrinsics.areEqual(paymentMethod != null ? paymentMethod.getId() : null, "new")) {
                selection.setFooterProfile(paymentMethod);
            }
        } else {
            MediatorLiveData mediator = (MediatorLiveData) this.target;
            // Null values are dropped, so the mediator keeps its previous value.
            if (obj != null) {
                mediator.setValue(obj);
            }
        }
    }

    @Override
    public void run() {
        // Ids 0 and 1 both only hide the cart's loading indicator; any other id logs out the
        // controller's session.
        int i = this.id;
        if (i == 0) {
            CartFragment cartFragment = (CartFragment) this.target;
            cartFragment.hideLoading();
        } else if (i == 1) {
            CartFragment cartFragment2 = (CartFragment) this.target;
            cartFragment2.hideLoading();
        } else {
            Controller controller = (Controller) this.target;
            controller.session.logout();
        }
    }
}

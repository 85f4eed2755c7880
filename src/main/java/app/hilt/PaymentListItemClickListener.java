/*
 * Handles a tap in the payment list. It takes the payment method at the tapped position, stores it
 * as the checkout view model's selected value, and pops back to the previous screen. Any exception
 * on that path is logged and swallowed, so a bad position or a missing controller leaves the list
 * open.
 */
package app.hilt;

import android.view.View;
import android.widget.AdapterView;

import app.model2.PaymentMethod;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import alvotor.mobile.android.screens.checkout.CheckoutViewModel;
import alvotor.mobile.android.screens.paymentlist.PaymentListFragment;

public final class PaymentListItemClickListener implements AdapterView.OnItemClickListener {
    public final PaymentListFragment fragment;

    public PaymentListItemClickListener(PaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        PaymentListFragment paymentListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(paymentListFragment, "this$0");
        try {
            PaymentMethod paymentMethod = paymentListFragment.getAdapter().getItem(position);
            CheckoutViewModel viewModel = paymentListFragment.getViewModel();
            Intrinsics.checkNotNullParameter(paymentMethod, "profile");
            viewModel.getSelectedAddressData().setValue(paymentMethod);
            // Navigation runs only if the lookup and the store both succeed, since an exception
            // skips this line.
            NavHostFragment.findNavController(paymentListFragment).navigateUp();
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}

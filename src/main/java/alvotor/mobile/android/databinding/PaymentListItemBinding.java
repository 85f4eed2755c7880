/*
 * Inflates the payment row, whose entire layout is one TextView, and wraps it.
 */
package alvotor.mobile.android.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/** View binding of {@code R.layout.payment_list_item}: one saved payment method. */
public final class PaymentListItemBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView infoLabel;

    /**
     * rootView and infoLabel are the same view, so text set through either appears in the row.
     */
    private PaymentListItemBinding(TextView root) {
        rootView = root;
        infoLabel = root;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static PaymentListItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes give no layout params until the caller
        // attaches the view.
        return new PaymentListItemBinding((TextView) inflater.inflate(R.layout.payment_list_item, null, false));
    }
}

package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.checkout_fragment}; the payment method's text goes by two names
 * ({@code paymentValueLabel}, {@code paymentMethodLabel}).
 */
public final class CheckoutFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final TextView firstNameLabel;
    public final EditText firstNameField;
    public final TextView lastNameLabel;
    public final EditText lastNameField;
    public final TextView phoneNumberLabel;
    public final EditText phoneNumberField;
    public final EditText phoneExtField;
    public final EditText aptNoField;
    public final EditText specialInstructionsField;
    public final EditText restaurantCommentField;
    public final TextView addressLabel;
    public final TextView subAddressLabel;
    public final LinearLayout etaLayout;
    public final TextView etaValueLabel;
    public final LinearLayout paymentLayout;
    public final ImageView paymentTypeIcon;
    public final TextView paymentValueLabel;
    public final LinearLayout checkoutButton;
    public final TextView checkoutButtonPriceLabel;
    public final TextView paymentMethodLabel;

    private CheckoutFragmentBinding(LinearLayout root) {
        rootView = root;
        appBarLayout = ToolbarBinding.bind(root.findViewById(R.id.app_bar_layout));
        firstNameLabel = root.findViewById(R.id.firstNameLabel);
        firstNameField = root.findViewById(R.id.firstNameField);
        lastNameLabel = root.findViewById(R.id.lastNameLabel);
        lastNameField = root.findViewById(R.id.lastNameField);
        phoneNumberLabel = root.findViewById(R.id.phoneNumberLabel);
        phoneNumberField = root.findViewById(R.id.phoneNumberField);
        phoneExtField = root.findViewById(R.id.phoneExtField);
        aptNoField = root.findViewById(R.id.aptNoField);
        specialInstructionsField = root.findViewById(R.id.specialInstructionsField);
        restaurantCommentField = root.findViewById(R.id.restaurantCommentField);
        addressLabel = root.findViewById(R.id.addressLabel);
        subAddressLabel = root.findViewById(R.id.subAddressLabel);
        etaLayout = root.findViewById(R.id.etaLayout);
        etaValueLabel = root.findViewById(R.id.etaValueLabel);
        paymentLayout = root.findViewById(R.id.paymentLayout);
        paymentTypeIcon = root.findViewById(R.id.paymentTypeIcon);
        paymentValueLabel = root.findViewById(R.id.paymentValueLabel);
        checkoutButton = root.findViewById(R.id.checkoutButton);
        checkoutButtonPriceLabel = root.findViewById(R.id.checkoutButtonPriceLabel);
        paymentMethodLabel = paymentValueLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutFragmentBinding bind(View view) {
        return new CheckoutFragmentBinding((LinearLayout) view);
    }
}

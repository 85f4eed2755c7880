package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.views.CreditCardEditText;
import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.new_payment_fragment}. The student-card tab is both the second
 * tab that the highlight measures against and the button the payment types may hide.
 */
public final class NewPaymentFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final TextView tabCreditLabel;
    public final TextView tabInvoiceLabel;
    public final TextView tabOnecardLabel;
    public final View firstTab;
    public final View secondTab;
    public final View studentCardButton;
    public final TextView studentCardLabel;
    public final View tabHighlightLayout;
    public final ScrollView creditContentView;
    public final ScrollView invoiceContentView;
    public final ScrollView studentCardContentView;
    public final EditText nicknameField;
    public final TextView cardNameLabel;
    public final EditText cardNameField;
    public final TextView cardNumberLabel;
    public final CreditCardEditText cardNumberField;
    public final TextView expDateLabel;
    public final EditText expMonthField;
    public final EditText expYearField;
    public final TextView cscLabel;
    public final EditText cscField;
    public final View billingCheckmarkLayout;
    public final TextView billingAddressLabel;
    public final View billingSection;
    public final TextView addressLabel;
    public final EditText addressField;
    public final TextView cityLabel;
    public final EditText cityField;
    public final TextView zipLabel;
    public final EditText zipField;
    public final EditText companyAccountCodeField;
    public final EditText pidField;
    public final ProgressBar progressBar;
    public final Button doneButton;

    private NewPaymentFragmentBinding(LinearLayout view) {
        rootView = view;
        appBarLayout = ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout));
        tabCreditLabel = view.findViewById(R.id.tabCreditLabel);
        tabInvoiceLabel = view.findViewById(R.id.tabInvoiceLabel);
        tabOnecardLabel = view.findViewById(R.id.tabOnecardLabel);
        firstTab = tabCreditLabel;
        secondTab = view.findViewById(R.id.studentCardButton);
        studentCardButton = secondTab;
        studentCardLabel = tabOnecardLabel;
        tabHighlightLayout = view.findViewById(R.id.tabHighlightLayout);
        creditContentView = view.findViewById(R.id.creditContentView);
        invoiceContentView = view.findViewById(R.id.invoiceContentView);
        studentCardContentView = view.findViewById(R.id.studentCardContentView);
        nicknameField = view.findViewById(R.id.nicknameField);
        cardNameLabel = view.findViewById(R.id.cardNameLabel);
        cardNameField = view.findViewById(R.id.cardNameField);
        cardNumberLabel = view.findViewById(R.id.cardNumberLabel);
        cardNumberField = view.findViewById(R.id.cardNumberField);
        expDateLabel = view.findViewById(R.id.expDateLabel);
        expMonthField = view.findViewById(R.id.expMonthField);
        expYearField = view.findViewById(R.id.expYearField);
        cscLabel = view.findViewById(R.id.cscLabel);
        cscField = view.findViewById(R.id.cscField);
        billingCheckmarkLayout = view.findViewById(R.id.billingCheckmarkLayout);
        billingAddressLabel = view.findViewById(R.id.billingAddressLabel);
        billingSection = view.findViewById(R.id.billingSection);
        addressLabel = view.findViewById(R.id.addressLabel);
        addressField = view.findViewById(R.id.addressField);
        cityLabel = view.findViewById(R.id.cityLabel);
        cityField = view.findViewById(R.id.cityField);
        zipLabel = view.findViewById(R.id.zipLabel);
        zipField = view.findViewById(R.id.zipField);
        companyAccountCodeField = view.findViewById(R.id.companyAccountCodeField);
        pidField = view.findViewById(R.id.pidField);
        progressBar = view.findViewById(R.id.progressBar);
        doneButton = view.findViewById(R.id.doneButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewPaymentFragmentBinding bind(View view) {
        return new NewPaymentFragmentBinding((LinearLayout) view);
    }
}

/*
 * Binds the new payment screen: a LinearLayout root with a nested toolbar binding and card,
 * expiry, CSC, name, city, address, zip, nickname, company code and ID fields with their labels.
 * It also holds three ScrollView panes, tab labels with a highlight, a student-card button, a
 * progress bar and a done button. bind looks each view up by id and passes it by position. The
 * constructor, whose parameter names do not describe the views, keeps the root and 43 of the other
 * 49 arguments in fields named for the ids.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import alvotor.mobile.android.views.CreditCardEditText;

public final class PaymentFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * This is the only CreditCardEditText field, so the 14th argument (ccInput) cannot be a plain
     * EditText.
     */
    public final CreditCardEditText cardNumberField;
    /**
     * doneButton is android.widget.Button, taken from the 24th parameter, saveButton.
     */
    public final Button doneButton;
    public final EditText addressField;
    public final TextView addressLabel;
    public final EditText cscField;
    public final TextView cscLabel;
    public final TextView cardNumberLabel;
    public final EditText expYearField;
    public final EditText companyAccountCodeField;
    public final EditText nicknameField;
    public final TextView studentCardLabel;
    public final EditText expMonthField;
    public final EditText pidField;
    /**
     * The three ScrollView fields come from parameters 21 (scrollView), 28 (formScroll) and 39
     * (infoScroll).
     */
    public final ScrollView creditContentView;
    public final EditText cardNameField;
    public final EditText cityField;
    public final TextView cityLabel;
    public final RelativeLayout billingCheckmarkLayout;
    public final TextView expDateLabel;
    public final TextView stateLabel;
    public final ScrollView invoiceContentView;
    public final TextView cardNameLabel;
    public final TextView countryLabel;
    public final TextView tabCreditLabel;
    public final TextView tabInvoiceLabel;
    public final ImageView backButton;
    public final ScrollView studentCardContentView;
    public final TextView phoneLabel;
    public final ImageView scanIcon;
    public final ImageView cardIcon;
    public final RelativeLayout studentCardButton;
    public final EditText zipField;
    public final TextView zipLabel;
    public final ToolbarBinding appBarLayout;
    public final ProgressBar progressBar;
    public final ImageView closeIcon;
    public final ImageView helpIcon;
    public final TextView billingAddressLabel;
    public final View billingSection;
    public final View firstTab;
    public final View secondTab;
    public final View tabHighlightLayout;
    public final TextView tabOnecardLabel;
    /**
     * More than forty parameters, with long runs of EditText and TextView. Any reordering still
     * compiles but puts views into the wrong fields, so callers must follow this exact order.
     * Every parameter ending in Dup is taken but not stored. The parameters
     * follow the new payment screen's ids in alphabetical order (addressField, addressLabel,
     * appBarLayout, ... zipField, zipLabel); each view is stored under the id its readers use.
     * The last five are the views that this copy had no place for: the billing section, the two
     * tabs the highlight measures, the highlight and the student-card tab's label.
     */
    public PaymentFormBinding(LinearLayout rootView, EditText cardNumberInput, TextView cardNumberLabel, ToolbarBinding appBar, TextView toolbarTitle, ImageView cardIcon, RelativeLayout cardRow, ImageView backButton, ImageView helpIcon, ImageView closeIcon, ImageView scanIcon, EditText expiryInput, TextView expiryLabel, CreditCardEditText ccInput, TextView cvvLabel, TextView cvvLabelDup, EditText cvvInput, TextView nameLabel, EditText nameInput, TextView progressBarDup, ScrollView scrollView, EditText zipInput, TextView zipLabel, Button saveButton, TextView errorText, EditText addressInput, EditText cityInput, ScrollView formScroll, TextView stateLabel, TextView countryLabel, ProgressBar progressBar, EditText phoneInput, TextView phoneInputDup, TextView phoneLabelDup, EditText emailInput, TextView emailInputDup, TextView emailLabelDup, TextView phoneLabel, ScrollView infoScroll, TextView emailLabel, RelativeLayout footer, TextView footerText, TextView legalText, EditText noteInput, TextView noteLabel, View billingSection, View firstTab, View secondTab, View tabHighlightLayout, TextView tabOnecardLabel) {
        this.rootView = rootView;
        // addressField takes cardNumberInput, the 2nd parameter. Here too the parameter names do
        // not describe the views they receive.
        this.addressField = cardNumberInput;
        this.addressLabel = cardNumberLabel;
        this.appBarLayout = appBar;
        this.cardIcon = cardIcon;
        this.billingCheckmarkLayout = cardRow;
        this.backButton = backButton;
        this.helpIcon = helpIcon;
        this.closeIcon = closeIcon;
        this.scanIcon = scanIcon;
        this.cardNameField = expiryInput;
        this.cardNameLabel = expiryLabel;
        this.cardNumberField = ccInput;
        this.cardNumberLabel = cvvLabel;
        this.cityField = cvvInput;
        this.cityLabel = nameLabel;
        this.companyAccountCodeField = nameInput;
        this.creditContentView = scrollView;
        this.cscField = zipInput;
        this.cscLabel = zipLabel;
        this.doneButton = saveButton;
        this.expDateLabel = errorText;
        this.expMonthField = addressInput;
        this.expYearField = cityInput;
        this.invoiceContentView = formScroll;
        this.stateLabel = stateLabel;
        this.countryLabel = countryLabel;
        // progressBar, the 31st parameter, is the one ProgressBar. progressBarDup, the 20th, is a
        // TextView and is dropped.
        this.progressBar = progressBar;
        this.nicknameField = phoneInput;
        this.pidField = emailInput;
        this.phoneLabel = phoneLabel;
        this.studentCardContentView = infoScroll;
        // bind passes the tabOnecardLabel view as emailLabel (40th), so studentCardLabel and
        // tabOnecardLabel hold one view after bind.
        this.studentCardLabel = emailLabel;
        this.studentCardButton = footer;
        this.tabCreditLabel = footerText;
        this.tabInvoiceLabel = legalText;
        this.zipField = noteInput;
        this.zipLabel = noteLabel;
        // billingAddressLabel comes from toolbarTitle, the 5th parameter, not from the
        // alphabetical run of fields above.
        this.billingAddressLabel = toolbarTitle;
        this.billingSection = billingSection;
        // After bind, firstTab is the tabCreditLabel view and secondTab is the studentCardButton
        // view, so both reference views also stored in those fields.
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.tabHighlightLayout = tabHighlightLayout;
        this.tabOnecardLabel = tabOnecardLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds new_payment_fragment. The screen's layout holds no card icon, header icons, state,
     * country or phone labels, nor the views of the parameters not stored: those are null.
     */
    public static PaymentFormBinding bind(View view) {
        // Fifty arguments are evaluated left to right. ToolbarBinding.bind is the only lookup that
        // throws for a missing view, and any other missing id leaves its slot null.
        return new PaymentFormBinding((LinearLayout) view, view.findViewById(R.id.addressField),
                view.findViewById(R.id.addressLabel), ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)),
                view.findViewById(R.id.billingAddressLabel), null, view.findViewById(R.id.billingCheckmarkLayout),
                null, null, null, null, view.findViewById(R.id.cardNameField), view.findViewById(R.id.cardNameLabel),
                view.findViewById(R.id.cardNumberField), view.findViewById(R.id.cardNumberLabel), null,
                view.findViewById(R.id.cityField), view.findViewById(R.id.cityLabel),
                view.findViewById(R.id.companyAccountCodeField), null, view.findViewById(R.id.creditContentView),
                view.findViewById(R.id.cscField), view.findViewById(R.id.cscLabel), view.findViewById(R.id.doneButton),
                view.findViewById(R.id.expDateLabel), view.findViewById(R.id.expMonthField),
                view.findViewById(R.id.expYearField), view.findViewById(R.id.invoiceContentView), null, null,
                view.findViewById(R.id.progressBar), view.findViewById(R.id.nicknameField), null, null,
                view.findViewById(R.id.pidField), null, null, null, view.findViewById(R.id.studentCardContentView),
                view.findViewById(R.id.tabOnecardLabel), view.findViewById(R.id.studentCardButton),
                view.findViewById(R.id.tabCreditLabel), view.findViewById(R.id.tabInvoiceLabel),
                view.findViewById(R.id.zipField), view.findViewById(R.id.zipLabel),
                view.findViewById(R.id.billingSection), view.findViewById(R.id.tabCreditLabel),
                view.findViewById(R.id.studentCardButton), view.findViewById(R.id.tabHighlightLayout),
                view.findViewById(R.id.tabOnecardLabel));
    }
}

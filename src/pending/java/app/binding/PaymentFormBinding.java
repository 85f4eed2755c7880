package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import alvotor.mobile.android.views.CreditCardEditText;

/**
 * Holds the payment form's inputs, labels, icons and scroll containers. There are three ScrollView
 * fields, so pick one by name, not by type.
 */
public final class PaymentFormBinding implements r1.a_2 {
    public final CreditCardEditText ccInput;
    public final Button saveButton;
    public final EditText cardNumberInput;
    public final TextView cardNumberLabel;
    public final EditText zipInput;
    public final TextView zipLabel;
    public final TextView cvvLabel;
    public final EditText cityInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final TextView emailLabel;
    public final EditText addressInput;
    public final EditText emailInput;
    public final ScrollView scrollView;
    public final EditText expiryInput;
    public final EditText cvvInput;
    public final TextView nameLabel;
    public final RelativeLayout cardRow;
    public final TextView errorText;
    public final TextView stateLabel;
    public final ScrollView formScroll;
    public final TextView expiryLabel;
    public final TextView countryLabel;
    public final TextView footerText;
    public final TextView legalText;
    public final ImageView backButton;
    public final ScrollView infoScroll;
    public final TextView phoneLabel;
    public final ImageView scanIcon;
    public final ImageView cardIcon;
    public final RelativeLayout footer;
    public final EditText noteInput;
    public final TextView noteLabel;
    public final ToolbarBinding appBar;
    public final ProgressBar progressBar;
    public final ImageView closeIcon;
    public final ImageView helpIcon;
    /**
     * More than forty parameters, with long runs of EditText and TextView. Any reordering still
     * compiles but puts views into the wrong fields, so callers must follow this exact order.
     * rootView, toolbarTitle and every parameter ending in Dup are taken but not stored.
     */
    public PaymentFormBinding(LinearLayout rootView, EditText cardNumberInput, TextView cardNumberLabel, ToolbarBinding appBar, TextView toolbarTitle, ImageView cardIcon, RelativeLayout cardRow, ImageView backButton, ImageView helpIcon, ImageView closeIcon, ImageView scanIcon, EditText expiryInput, TextView expiryLabel, CreditCardEditText ccInput, TextView cvvLabel, TextView cvvLabelDup, EditText cvvInput, TextView nameLabel, EditText nameInput, TextView progressBarDup, ScrollView scrollView, EditText zipInput, TextView zipLabel, Button saveButton, TextView errorText, EditText addressInput, EditText cityInput, ScrollView formScroll, TextView stateLabel, TextView countryLabel, ProgressBar progressBar, EditText phoneInput, TextView phoneInputDup, TextView phoneLabelDup, EditText emailInput, TextView emailInputDup, TextView emailLabelDup, TextView phoneLabel, ScrollView infoScroll, TextView emailLabel, RelativeLayout footer, TextView footerText, TextView legalText, EditText noteInput, TextView noteLabel) {
        this.cardNumberInput = cardNumberInput;
        this.cardNumberLabel = cardNumberLabel;
        // appBar is a nested binding, not a view; reach the toolbar through it.
        this.appBar = appBar;
        this.cardIcon = cardIcon;
        this.cardRow = cardRow;
        this.backButton = backButton;
        this.helpIcon = helpIcon;
        this.closeIcon = closeIcon;
        this.scanIcon = scanIcon;
        this.expiryInput = expiryInput;
        this.expiryLabel = expiryLabel;
        this.ccInput = ccInput;
        // Of the two CVV label parameters, only the first is kept.
        this.cvvLabel = cvvLabel;
        this.cvvInput = cvvInput;
        this.nameLabel = nameLabel;
        this.nameInput = nameInput;
        this.scrollView = scrollView;
        this.zipInput = zipInput;
        this.zipLabel = zipLabel;
        this.saveButton = saveButton;
        this.errorText = errorText;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.formScroll = formScroll;
        this.stateLabel = stateLabel;
        this.countryLabel = countryLabel;
        // progressBar takes the ProgressBar parameter, not the TextView progressBarDup.
        this.progressBar = progressBar;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.phoneLabel = phoneLabel;
        this.infoScroll = infoScroll;
        this.emailLabel = emailLabel;
        this.footer = footer;
        this.footerText = footerText;
        this.legalText = legalText;
        this.noteInput = noteInput;
        this.noteLabel = noteLabel;
    }
}

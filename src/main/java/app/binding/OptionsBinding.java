/*
 * Binds the checkout screen: a LinearLayout root with a nested toolbar binding, name, phone,
 * apartment, comment and instruction fields with their labels, an ETA row, a payment row with icon
 * and labels, and the checkout button with its price label. bind looks views up by id and passes
 * them by position to a constructor whose parameter names do not describe the views they get. The
 * constructor maps each parameter onto the field named for that id. bind fills six of the
 * twenty-eight slots with null.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class OptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button checkoutButton;
    public final TextView checkoutButtonPriceLabel;
    public final TextView etaValueLabel;
    public final EditText firstNameField;
    public final TextView firstNameLabel;
    public final ImageView paymentTypeIcon;
    public final EditText phoneExtField;
    public final EditText aptNoField;
    public final EditText lastNameField;
    /**
     * This field is filled from the 17th parameter, where bind passes null, so it is null after
     * bind.
     */
    public final LinearLayout addressSection;
    public final TextView lastNameLabel;
    public final LinearLayout etaLayout;
    public final TextView phoneNumberLabel;
    public final EditText phoneNumberField;
    public final EditText restaurantCommentField;
    public final ToolbarBinding appBarLayout;
    public final TextView subAddressLabel;
    public final TextView addressLabel;
    public final TextView paymentValueLabel;
    public final EditText specialInstructionsField;
    public final RelativeLayout paymentLayout;
    public final TextView paymentMethodLabel;
    /**
     * Twenty-eight parameters, with many EditText and TextView next to each other, so a swap
     * between same-typed views compiles and fills the wrong field. contentLayout, nameInputFocus,
     * profileScreenTitle, cityLabel and countryLabel are taken but not stored. The parameters
     * follow checkout_fragment's ids in alphabetical order (addressLabel, ..., appBarLayout,
     * aptNoField, ..., subAddressLabel); each stored view is kept under its id, the payment row
     * and its method label among them.
     */
    public OptionsBinding(LinearLayout rootView, TextView titleText, LinearLayout contentLayout, ToolbarBinding appBar, EditText nameInput, TextView nameInputFocus, Button saveButton, TextView nameLabel, LinearLayout profileSection, TextView profileScreenTitle, TextView emailLabel, EditText emailInput, TextView phoneLabel, EditText phoneInput, TextView addressLabel, RelativeLayout addressRow, LinearLayout addressSection, TextView addressTitle, ImageView avatar, TextView birthdayLabel, EditText birthdayInput, EditText genderInput, TextView genderLabel, EditText cityInput, TextView cityLabel, EditText countryInput, TextView countryLabel, TextView footerText) {
        this.rootView = rootView;
        this.checkoutButton = saveButton;
        this.checkoutButtonPriceLabel = nameLabel;
        this.etaValueLabel = emailLabel;
        this.firstNameField = emailInput;
        this.firstNameLabel = phoneLabel;
        this.paymentTypeIcon = avatar;
        this.phoneExtField = birthdayInput;
        // aptNoField takes nameInput, the 5th parameter and first EditText, because mapping
        // follows alphabetical id order, not parameter names.
        this.aptNoField = nameInput;
        this.lastNameField = phoneInput;
        this.addressSection = addressSection;
        this.lastNameLabel = addressLabel;
        this.etaLayout = profileSection;
        this.phoneNumberLabel = genderLabel;
        this.phoneNumberField = genderInput;
        this.restaurantCommentField = cityInput;
        this.appBarLayout = appBar;
        this.subAddressLabel = footerText;
        this.paymentLayout = addressRow;
        // addressTitle is the 18th parameter, and bind passes the paymentValueLabel view both
        // there and as the 20th, birthdayLabel. As a result this field and paymentValueLabel
        // reference one view.
        this.paymentMethodLabel = addressTitle;
        // titleText, the 2nd parameter, is the addressLabel view. The parameter named addressLabel
        // (15th) carries lastNameLabel instead.
        this.addressLabel = titleText;
        this.paymentValueLabel = birthdayLabel;
        this.specialInstructionsField = countryInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds checkout_fragment. The payment row's one label shows the method (paymentMethodLabel)
     * and the gift card (paymentValueLabel); the views of the parameters not stored are null.
     */
    public static OptionsBinding bind(View view) {
        // Arguments are evaluated left to right. The root must be a LinearLayout, and
        // ToolbarBinding.bind throws NullPointerException if app_bar_layout lacks its toolbar,
        // before any later lookup runs.
        return new OptionsBinding((LinearLayout) view, view.findViewById(R.id.addressLabel), null,
                ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)), view.findViewById(R.id.aptNoField), null,
                view.findViewById(R.id.checkoutButton), view.findViewById(R.id.checkoutButtonPriceLabel),
                view.findViewById(R.id.etaLayout), null, view.findViewById(R.id.etaValueLabel),
                view.findViewById(R.id.firstNameField), view.findViewById(R.id.firstNameLabel),
                view.findViewById(R.id.lastNameField), view.findViewById(R.id.lastNameLabel),
                view.findViewById(R.id.paymentLayout), null, view.findViewById(R.id.paymentValueLabel),
                view.findViewById(R.id.paymentTypeIcon), view.findViewById(R.id.paymentValueLabel),
                view.findViewById(R.id.phoneExtField), view.findViewById(R.id.phoneNumberField),
                view.findViewById(R.id.phoneNumberLabel), view.findViewById(R.id.restaurantCommentField), null,
                view.findViewById(R.id.specialInstructionsField), null, view.findViewById(R.id.subAddressLabel));
    }
}

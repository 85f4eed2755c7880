package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the editable profile fields and their labels. City and country have input fields only;
 * their labels are not kept.
 */
public final class OptionsBinding implements r1.a_2 {
    public final Button saveButton;
    public final TextView nameLabel;
    public final TextView emailLabel;
    public final EditText emailInput;
    public final TextView phoneLabel;
    public final ImageView avatar;
    public final EditText birthdayInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final LinearLayout addressSection;
    public final TextView addressLabel;
    public final LinearLayout profileSection;
    public final TextView genderLabel;
    public final EditText genderInput;
    public final EditText cityInput;
    public final ToolbarBinding appBar;
    public final TextView footerText;
    public final TextView titleText;
    public final TextView birthdayLabel;
    public final EditText countryInput;
    /**
     * Twenty-eight parameters, with many EditText and TextView next to each other, so a swap
     * between same-typed views compiles and fills the wrong field. rootView, contentLayout,
     * nameInputFocus, profileScreenTitle, addressRow, addressTitle, cityLabel and countryLabel are
     * taken but not stored.
     */
    public OptionsBinding(LinearLayout rootView, TextView titleText, LinearLayout contentLayout, ToolbarBinding appBar, EditText nameInput, TextView nameInputFocus, Button saveButton, TextView nameLabel, LinearLayout profileSection, TextView profileScreenTitle, TextView emailLabel, EditText emailInput, TextView phoneLabel, EditText phoneInput, TextView addressLabel, RelativeLayout addressRow, LinearLayout addressSection, TextView addressTitle, ImageView avatar, TextView birthdayLabel, EditText birthdayInput, EditText genderInput, TextView genderLabel, EditText cityInput, TextView cityLabel, EditText countryInput, TextView countryLabel, TextView footerText) {
        this.saveButton = saveButton;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.emailInput = emailInput;
        this.phoneLabel = phoneLabel;
        this.avatar = avatar;
        this.birthdayInput = birthdayInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressSection = addressSection;
        this.addressLabel = addressLabel;
        this.profileSection = profileSection;
        this.genderLabel = genderLabel;
        this.genderInput = genderInput;
        this.cityInput = cityInput;
        this.appBar = appBar;
        this.footerText = footerText;
        this.titleText = titleText;
        this.birthdayLabel = birthdayLabel;
        this.countryInput = countryInput;
    }
}

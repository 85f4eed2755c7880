package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.login_sign_up}.
 */
public final class LoginSignUpBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText signUpFirstNameField;
    public final EditText signUpLastNameField;
    public final EditText signUpEmailField;
    public final EditText signUpPasswordField;
    public final Button signUpButton;

    public LoginSignUpBinding(LinearLayout rootView, EditText signUpFirstNameField, EditText signUpLastNameField,
                              EditText signUpEmailField, EditText signUpPasswordField, Button signUpButton) {
        this.rootView = rootView;
        this.signUpFirstNameField = signUpFirstNameField;
        this.signUpLastNameField = signUpLastNameField;
        this.signUpEmailField = signUpEmailField;
        this.signUpPasswordField = signUpPasswordField;
        this.signUpButton = signUpButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginSignUpBinding bind(View view) {
        return new LoginSignUpBinding((LinearLayout) view, view.findViewById(R.id.signUpFirstNameField),
                view.findViewById(R.id.signUpLastNameField), view.findViewById(R.id.signUpEmailField),
                view.findViewById(R.id.signUpPasswordField), view.findViewById(R.id.signUpButton));
    }
}

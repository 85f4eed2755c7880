package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.login.PasswordInput;

/**
 * View binding of {@code R.layout.login_sign_in}.
 */
public final class LoginSignInBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText emailInput;
    public final PasswordInput passwordInput;
    public final CheckBox stayLoggedInCheckmark;
    public final Button loginButton;
    public final TextView resetPasswordLabel;

    public LoginSignInBinding(LinearLayout rootView, EditText emailInput, PasswordInput passwordInput,
                              CheckBox stayLoggedInCheckmark, Button loginButton, TextView resetPasswordLabel) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.stayLoggedInCheckmark = stayLoggedInCheckmark;
        this.loginButton = loginButton;
        this.resetPasswordLabel = resetPasswordLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginSignInBinding bind(View view) {
        return new LoginSignInBinding((LinearLayout) view, view.findViewById(R.id.emailInput),
                view.findViewById(R.id.passwordInput), view.findViewById(R.id.stayLoggedInCheckmark),
                view.findViewById(R.id.loginButton), view.findViewById(R.id.resetPasswordLabel));
    }
}

package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import alvotor.mobile.android.core.ui.CheckBox;
import alvotor.mobile.android.core.ui.SecureTextInput;
import alvotor.mobile.android.core.ui.TextInput;
import alvotor.mobile.android.core.ui.form.FormView;

public final class LoginFormBinding implements ViewBinding {
    public final TextInput emailInput;
    public final MaterialButton loginButton;
    public final SecureTextInput passwordInput;

    public final LinearLayout rememberRow;

    public final LinearLayout root;
    public final CheckBox stayLoggedInCheckmark;
    public final TextView resetPasswordLabel;

    /**
     * Seven of the eleven arguments are stored. The prompt and forgot-password texts, the password
     * container and the form view cannot be reached through this binding. The parameters follow
     * login_sign_in's ids in alphabetical order (emailInput, ..., loginButton, passwordInput,
     * resetPasswordLabel, ..., stayLoggedInCheckmark, ...).
     */
    public LoginFormBinding(LinearLayout rootLayout, TextInput email, TextView registerPrompt, MaterialButton submitBtn, SecureTextInput password, TextView errorsText, LinearLayout rememberLayout, LinearLayout passwordContainer, FormView form, CheckBox remember, TextView forgotPassword) {
        this.root = rootLayout;
        this.emailInput = email;
        this.loginButton = submitBtn;
        this.passwordInput = password;
        this.rememberRow = rememberLayout;
        this.stayLoggedInCheckmark = remember;
        this.resetPasswordLabel = errorsText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Binds login_sign_in; it holds no prompt, inner layouts, form view nor second text. */
    public static LoginFormBinding bind(View view) {
        return new LoginFormBinding((LinearLayout) view, view.findViewById(R.id.emailInput), null,
                view.findViewById(R.id.loginButton), view.findViewById(R.id.passwordInput),
                view.findViewById(R.id.resetPasswordLabel), null, null, null,
                view.findViewById(R.id.stayLoggedInCheckmark), null);
    }
}

package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import alvotor.mobile.android.core.ui.CheckBox;
import alvotor.mobile.android.core.ui.SecureTextInput;
import alvotor.mobile.android.core.ui.TextInput;
import alvotor.mobile.android.core.ui.form.FormView;

public final class LoginFormBinding implements r1.a_2 {
    public final TextInput emailInput;
    public final MaterialButton submitButton;
    public final SecureTextInput passwordInput;

    public final LinearLayout rememberRow;

    public final LinearLayout root;
    public final CheckBox rememberCheckBox;

    /**
     * Only six of the eleven arguments are stored. The prompt, error and forgot-password texts,
     * the password container and the form view cannot be reached through this binding.
     */
    public LoginFormBinding(LinearLayout rootLayout, TextInput email, TextView registerPrompt, MaterialButton submitBtn, SecureTextInput password, TextView errorsText, LinearLayout rememberLayout, LinearLayout passwordContainer, FormView form, CheckBox remember, TextView forgotPassword) {
        this.root = rootLayout;
        this.emailInput = email;
        this.submitButton = submitBtn;
        this.passwordInput = password;
        this.rememberRow = rememberLayout;
        this.rememberCheckBox = remember;
    }

}

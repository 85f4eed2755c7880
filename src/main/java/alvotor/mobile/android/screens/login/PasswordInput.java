package alvotor.mobile.android.screens.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Password field of the login screen. Its end icon shows or hides the password; with the toggle
 * turned off it clears the field instead.
 */
public class PasswordInput extends TextInputEditText {

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasswordToggleEnabled(boolean enabled) {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((TextInputLayout) parent).setEndIconMode(
                    enabled ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_CLEAR_TEXT);
        }
    }
}

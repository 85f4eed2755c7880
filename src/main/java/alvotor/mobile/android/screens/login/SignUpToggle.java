package alvotor.mobile.android.screens.login;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The sign-up / sign-in switch of the login screen: checked means sign in. The listener gets the
 * new state on every change.
 */
public class SignUpToggle extends SwitchMaterial {

    public SignUpToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangeListener(Function1<? super Boolean, Unit> listener) {
        setOnCheckedChangeListener((button, isChecked) -> listener.invoke(isChecked));
    }

    public boolean getChecked() {
        return isChecked();
    }
}

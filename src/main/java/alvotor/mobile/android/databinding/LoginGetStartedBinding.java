/*
 * Binds the get-started login layout: bind treats the given view as the LinearLayout root and
 * finds its SignUpToggle by id.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.login.SignUpToggle;

/**
 * View binding of {@code R.layout.login_get_started}.
 */
public final class LoginGetStartedBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SignUpToggle signUpToggle;

    public LoginGetStartedBinding(LinearLayout rootView, SignUpToggle signUpToggle) {
        this.rootView = rootView;
        this.signUpToggle = signUpToggle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginGetStartedBinding bind(View view) {
        // A root that is not a LinearLayout, or an id on another view type, throws
        // ClassCastException; a missing id leaves signUpToggle null.
        return new LoginGetStartedBinding((LinearLayout) view, view.findViewById(R.id.signUpToggle));
    }
}

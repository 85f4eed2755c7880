package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.login_fragment}, with the bindings of its three included forms.
 */
public final class LoginFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar appBarLayout;
    public final ScrollView signUpScrollView;
    public final LoginGetStartedBinding getStartedView;
    public final LoginSignUpBinding signUpView;
    public final LoginSignInBinding signInView;

    public LoginFragmentBinding(LinearLayout rootView, MaterialToolbar appBarLayout, ScrollView signUpScrollView,
                                LoginGetStartedBinding getStartedView, LoginSignUpBinding signUpView,
                                LoginSignInBinding signInView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.signUpScrollView = signUpScrollView;
        this.getStartedView = getStartedView;
        this.signUpView = signUpView;
        this.signInView = signInView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginFragmentBinding bind(View view) {
        return new LoginFragmentBinding((LinearLayout) view, view.findViewById(R.id.appBarLayout),
                view.findViewById(R.id.signUpScrollView),
                LoginGetStartedBinding.bind(view.findViewById(R.id.getStartedView)),
                LoginSignUpBinding.bind(view.findViewById(R.id.signUpView)),
                LoginSignInBinding.bind(view.findViewById(R.id.signInView)));
    }
}

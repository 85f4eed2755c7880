package app.binding;

import alvotor.mobile.android.databinding.LoginGetStartedBinding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScrollFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBarBinding appBarLayout;
    public final ScrollView signUpScrollView;

    public final LoginGetStartedBinding getStartedView;

    public final LoginFormBinding signInView;

    public final FooterBinding signUpView;

    /**
     * The inner linear layout is not stored; the form is reached only through the nested bindings
     * and the scroll view. The parameters follow login_fragment's ids in alphabetical order
     * (appBarLayout, getStartedView, ..., signInView, signUpScrollView, signUpView); the
     * get-started switch is bound by its own include's binding.
     */
    public ScrollFormBinding(
            LinearLayout linearLayout,
            AppBarBinding appBarBinding,
            LoginGetStartedBinding toolbarBinding,
            LinearLayout linearLayout2,
            LoginFormBinding editTextBinding,
            ScrollView scrollView2,
            FooterBinding textViewBinding
    ) {
        this.rootView = linearLayout;
        this.appBarLayout = appBarBinding;
        this.getStartedView = toolbarBinding;
        this.signInView = editTextBinding;
        this.signUpScrollView = scrollView2;
        this.signUpView = textViewBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds login_fragment. */
    public static ScrollFormBinding bind(View view) {
        return new ScrollFormBinding((LinearLayout) view, AppBarBinding.bind(view.findViewById(R.id.appBarLayout)),
                LoginGetStartedBinding.bind(view.findViewById(R.id.getStartedView)), null,
                LoginFormBinding.bind(view.findViewById(R.id.signInView)), view.findViewById(R.id.signUpScrollView),
                FooterBinding.bind(view.findViewById(R.id.signUpView)));
    }
}

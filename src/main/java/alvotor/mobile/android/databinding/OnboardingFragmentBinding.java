/*
 * Binds the onboarding screen: a LinearLayout root holding a logo text view, a ViewPager2, a
 * TabLayout, a get-started button and a driver sign-up layout. The constructor is public and
 * stores whatever it is given; bind is the path that finds the views by id.
 */
package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.onboarding_fragment}.
 */
public final class OnboardingFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView onboardingLogo;
    public final ViewPager2 onboardingViewPager;
    public final TabLayout tabLayout;
    public final Button getStartedButton;
    public final LinearLayout driverSignUpLayout;

    public OnboardingFragmentBinding(LinearLayout rootView, TextView onboardingLogo, ViewPager2 onboardingViewPager,
                                     TabLayout tabLayout, Button getStartedButton, LinearLayout driverSignUpLayout) {
        this.rootView = rootView;
        this.onboardingLogo = onboardingLogo;
        this.onboardingViewPager = onboardingViewPager;
        this.tabLayout = tabLayout;
        this.getStartedButton = getStartedButton;
        this.driverSignUpLayout = driverSignUpLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each findViewById result is cast to the type of the matching constructor parameter, so a
     * view of the wrong class throws ClassCastException here, while a missing id passes null
     * through.
     */
    public static OnboardingFragmentBinding bind(View view) {
        return new OnboardingFragmentBinding((LinearLayout) view, view.findViewById(R.id.onboardingLogo),
                view.findViewById(R.id.onboardingViewPager), view.findViewById(R.id.tabLayout),
                view.findViewById(R.id.getStartedButton), view.findViewById(R.id.driverSignUpLayout));
    }
}

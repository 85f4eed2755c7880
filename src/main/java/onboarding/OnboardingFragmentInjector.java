/*
 * Contract HiltCustomFragment uses to inject an OnboardingFragment.
 */
package onboarding;

import alvotor.mobile.android.screens.onboarding.OnboardingFragment;

public interface OnboardingFragmentInjector {
    void inject(OnboardingFragment onboardingFragment);
}

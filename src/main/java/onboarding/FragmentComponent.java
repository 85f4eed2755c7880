/*
 * Contract HiltFragment uses to inject an OnboardingFragment2.
 */
package onboarding;

public interface FragmentComponent {
    void inject(OnboardingFragment2 onboardingFragment2);
}

/*
 * Builds the onboarding screen's binding from an inflated view. It finds the phrase and slogan
 * text views, and if either is absent it fails at once with that view's resource name.
 */
package onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import alvotor.mobile.android.R
import app.binding.TextPairBinding as OnboardingScreenFragmentBinding

/**
 * The given view must be the layout's ConstraintLayout root, or the final cast throws.
 */
internal val OnboardingBinder: (View) -> OnboardingScreenFragmentBinding = { view ->
    val phrase = view.findViewById<View>(R.id.onboarding_phrase) as MaterialTextView?
    // The slogan is only looked up once the phrase was found
    val slogan = if (phrase != null) view.findViewById<View>(R.id.onboarding_slogan) as MaterialTextView? else null
    if (phrase == null || slogan == null) {
        // Only one missing view is reported, the phrase first, because the slogan is never looked
        // up when the phrase is absent.
        val missingId = if (phrase == null) R.id.onboarding_phrase else R.id.onboarding_slogan
        val name = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $name")
    }
    OnboardingScreenFragmentBinding(view as ConstraintLayout, phrase, slogan)
}

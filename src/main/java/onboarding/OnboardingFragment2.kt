/*
 * Shows one onboarding page. Its slogan, phrase and background come from the fragment arguments
 * through delegated properties. They are applied to the bound views once the view exists.
 * newInstance builds the page, storing those values under keys equal to the property names.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import arguments.FragmentArgumentDelegate
import alvotor.mobile.android.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlin.properties.ReadWriteProperty
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.OnboardingConfig

class OnboardingFragment2 : HiltFragment(R.layout.onboarding_screen_fragment) {

    private val binding by viewBinding(OnboardingBinder)
    /**
     * Each of these property names matches a key in the bundle built by newInstance.
     */
    private val slogan by args<String>()
    private val phrase by args<String>()
    private val background by args<Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page's root is padded for status bar and navigation bar insets.
        view.applyInsetter(InsetsApplier)

        binding.subtitleText.text = slogan
        binding.titleText.text = phrase
        // background is the resource id given to newInstance, used here as a background resource.
        binding.root.setBackgroundResource(background)
    }

    companion object {
        /** The onboarding pager's page: the image as background behind the page's copy. */
        fun newInstance(background: Int, copy: OnboardingConfig.Copy) = OnboardingFragment2().apply {
            // Only the two copy strings and the resource id are stored, so the page's content
            // comes entirely from its arguments.
            arguments = bundleOf("slogan" to copy.slogan, "phrase" to copy.phrase, "background" to background)
        }
    }

}

// Every argument property shares the same delegate instance
@Suppress("UNCHECKED_CAST")
private inline fun <T> Fragment.args(): ReadWriteProperty<Fragment, T> {
    // The cast changes only the static type, and T is not checked at runtime.
    return FragmentArgumentDelegate as ReadWriteProperty<Fragment, T>
}

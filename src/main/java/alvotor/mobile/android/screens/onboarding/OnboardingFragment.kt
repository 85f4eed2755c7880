/*
 * Shows a three-page onboarding pager in which each page pairs an image resource id with copy from
 * the config supplied by the injected OnboardingSource. The image ids are read from a typed array
 * into imageIds when the view is created. The adapter builds each page on demand, so the config is
 * first fetched when the first page is created, after imageIds is filled. A tab strip mirrors the
 * pages, and back steps to the previous page until the first, then leaves back handling to the
 * activity. Two controls navigate to login or to driver sign-up.
 */
package alvotor.mobile.android.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.callbacks.OnboardingSource
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.OnboardingConfig
import alvotor.mobile.android.databinding.OnboardingFragmentBinding
import alvotor.mobile.android.utils.viewBinding
import onboarding.HiltCustomFragment
import onboarding.OnboardingFragment2 as OnboardingItemFragment

@AndroidEntryPoint
class OnboardingFragment : HiltCustomFragment(R.layout.onboarding_fragment) {
    @Inject
    lateinit var remoteConfig: OnboardingSource
    val binding by viewBinding(OnboardingFragmentBinding::bind)
    /**
     * Fetched on first read, which is the adapter's first createFragment call; the !! throws a
     * NullPointerException there if the source returns no config.
     */
    val onboardingConfig: OnboardingConfig by lazy { remoteConfig.getOnboardingConfig()!! }
    private val imageIds = mutableListOf<Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getResourceId falls back to -1 for an entry that is not a resource reference, and
        // recycle comes after all reads because the typed array cannot be used once released.
        val images = resources.obtainTypedArray(R.array.onboarding_image_array)
        (0 until images.length()).forEach { imageIds.add(images.getResourceId(it, -1)) }
        images.recycle()

        with(binding) {
            onboardingLogo.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }

            driverSignUpLayout.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }

            onboardingViewPager.adapter = OnboardingPagerAdapter(this@OnboardingFragment)
            // The empty configuration callback leaves the tabs without text or icons, so they only
            // mark which page is showing.
            TabLayoutMediator(tabLayout, onboardingViewPager) { _, _ -> }.attach()

            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On the first page the callback disables itself before asking the activity to
                    // go back, so the dispatcher skips it and runs the next handler instead of
                    // calling back into here; from page 2, two presses reach page 0 and a third
                    // leaves.
                    if (binding.onboardingViewPager.currentItem == 0) {
                        isEnabled = false
                        activity?.onBackPressed()
                    } else {
                        binding.onboardingViewPager.currentItem = binding.onboardingViewPager.currentItem - 1
                    }
                }
            })

            getStartedButton.setOnClickListener {
                findNavController().navigate(R.id.action_onboarding_to_login)
            }

            driverSignUpLayout.setOnClickListener {
                findNavController().navigate(R.id.action_onboarding_to_driver_sign_up)
            }
        }
    }

    /**
     * Inner so that createFragment can read the enclosing fragment's imageIds and
     * onboardingConfig.
     */
    private inner class OnboardingPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // The count is fixed, and createFragment indexes imageIds and the config's screenCopy
            // directly, so the image array and the copy need at least three entries each.
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return OnboardingItemFragment.newInstance(
                imageIds[position], onboardingConfig.screenCopy[position]
            )
        }
    }
}

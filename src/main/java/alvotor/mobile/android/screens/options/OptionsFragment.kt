/*
 * Builds the options screen: an app bar, a profile summary fed by the view model, and buttons
 * whose clicks are RxBinding streams collected in one CompositeDisposable. Logout runs through the
 * view model and, on success, resets the app-level graph to onboarding. The FAQ, privacy, terms
 * and developer buttons navigate within this fragment's own nav controller. Taps on the version
 * text are counted and shown as toasts, and the developer section is shown only when a stored
 * developer flag is true. All subscriptions are cleared in onDestroyView, so each view creation
 * starts with fresh ones.
 */
package alvotor.mobile.android.screens.options

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import application.appContext
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import developer.DeveloperPreferences
import extensions.observeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlin.jvm.internal.Ref
import java.io.File
import app.callbacks.ZoneOrDeveloperConsumer
import app.ui.options.OptionsFragmentBase
import alvotor.mobile.android.R
import app.binding.ProfileOptionsBinding as OptionsFragmentBinding
import alvotor.mobile.android.utils.viewBinding

@AndroidEntryPoint
class OptionsFragment : OptionsFragmentBase(R.layout.options_fragment) {
    val binding by viewBinding(OptionsFragmentBinding::bind)
    private val viewModel by viewModels<OptionsViewModel>()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions when the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar(binding.appBarLayout, getString(R.string.options), null)
        binding.profileView.presentSummary(viewModel.summary.observeWith(viewLifecycleOwner), viewModel.items.observeWith(viewLifecycleOwner))

        with(binding) {
            // The first tap disables the button so logout is not started twice. The result is
            // moved to the main thread before navigating; onboarding is in the app's graph, not
            // this tab's, and replaces everything there.
            compositeDisposable += logoutButton.clicks()
                .doOnNext { binding.logoutButton.isEnabled = false }
                .flatMap { viewModel.logout() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { binding.logoutButton.isEnabled = true }
                .retry()
                .subscribe({
                    // Reached only on a successful logout; after a failure doOnError re-enables
                    // the button and retry resubscribes to the clicks, so the next tap starts a
                    // new attempt.
                    requireActivity().findNavController(R.id.app_nav_host).navigate(
                        R.id.onboardingFragment, null, navOptions { popUpTo(R.id.app_nav_graph) { inclusive = true } }
                    )
                }, { it.printStackTrace() })

            compositeDisposable += faqButton.clicks().subscribe {
                findNavController().navigate(R.id.faqFragment)
            }

            compositeDisposable += privacyButton.clicks().subscribe {
                findNavController().navigate(R.id.privacyPolicyFragment)
            }

            compositeDisposable += tosButton.clicks().subscribe {
                findNavController().navigate(R.id.termsOfServiceFragment)
            }

            binding.versionTextView.text = "Version 1.8.0 (66)"

            // Captured by the tap subscriber to hold the last shown toast; the count restarts at 1
            // whenever the view is recreated, since scan starts over with the new subscription.
            var toast: Toast? = null
            // Counts taps on the version text
            compositeDisposable += versionTextView.clicks()
                .scan(0) { count, _ -> count + 1 }
                .skip(1)
                .doOnNext(ZoneOrDeveloperConsumer(this@OptionsFragment, Ref.ObjectRef<Snackbar>(), 1))
                .subscribe { count ->
                    toast?.cancel()
                    // Cancelling the previous toast keeps only the latest count on screen. scan
                    // seed 0 is skipped, so counts are 1, 2 and so on per tap.
                    toast = Toast.makeText(requireContext(), count.toString(), Toast.LENGTH_SHORT).also { it.show() }
                }

            // The flag is only read when the developer preferences file already exists
            val preferencesFile = Context::class.java
                .getDeclaredMethod("getSharedPreferencesPath", String::class.java)
                .invoke(appContext(), "Developer_Preferences") as File
            // getDeclaredMethod throws NoSuchMethodException if Context does not declare
            // getSharedPreferencesPath; the returned File is only checked for existence here.
            val isDeveloperEnabled = if (preferencesFile.exists()) {
                // Reuses the instance cached in DeveloperPreferences, or opens it and stores it
                // there so later readers share one object; a missing enabled key reads as false.
                val preferences = DeveloperPreferences.preferences
                    ?: appContext().getSharedPreferences("Developer_Preferences", Context.MODE_PRIVATE)
                        .also { DeveloperPreferences.preferences = it }
                preferences.getBoolean("enabled", false)
            } else {
                false
            }
            developerSection.visibility = if (isDeveloperEnabled) View.VISIBLE else View.GONE

            compositeDisposable += developerButton.clicks().subscribe {
                findNavController().navigate(R.id.developerFragment)
            }
        }
    }

    /**
     * Clearing before super stops click handlers from running once the view and its binding are
     * gone.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}

/*
 * Drives a combined sign-up and sign-in screen: onViewCreated styles the window on older Android
 * releases, routes three tappable views to onClick and lets a toggle choose which form is visible.
 * onClick validates the tapped form's fields, then starts a request whose outcome goes to a
 * separate error or success handler object built with this fragment. Sign-up and sign-in share the
 * loginInProgress flag, so a second tap is ignored while a request is pending, and onDestroyView
 * resets it and clears the Rx subscriptions kept in compositeDisposable. The companion init moves
 * on to the dashboard. session is lateinit and read in onViewCreated, so it must be assigned
 * before the view is created or that read throws.
 */
package alvotor.mobile.android.screens.login

import app.dashboard.DashboardContainerArgs
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import alvotor.mobile.android.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import extensions.showError
import extensions.showMessage
import extensions.showToast
import fragments.BaseFragment
import fragments.EmailCheckError
import fragments.EmailCheckSuccess
import fragments.ForgotPasswordCallback
import fragments.LoginError
import fragments.LoginSuccess
import fragments.NetworkErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import mappers.ResponseMappers
import app.model2.Credential
import model.NavigationButton
import network.ResponseCallback
import network.WebClient
import progress.showProgress
import app.base2.UserSession
import alvotor.mobile.android.R
import app.binding.ScrollFormBinding as LoginFragmentBinding
import alvotor.mobile.android.navigation.auth.AuthViewModel
import java.net.URLEncoder

class LoginFragment : BaseFragment(R.layout.login_fragment), View.OnClickListener {

    /**
     * Binds the inflated login_fragment view through the ScrollFormBinding class, imported here
     * under the LoginFragmentBinding alias.
     */
    val binding by viewBinding(LoginFragmentBinding::bind)
    val viewModel by viewModels<AuthViewModel>()

    /**
     * Set to true just before a sign-up check or a sign-in request starts, and set back to false
     * in onDestroyView; the password reset path neither reads nor sets it.
     */
    var loginInProgress = false
    /**
     * Holds the Rx subscriptions for the e-mail check and the login so they can be dropped
     * together when the view goes away.
     */
    val compositeDisposable = CompositeDisposable()


    override fun onDestroyView() {

        // clear() disposes the pending subscriptions but leaves the container usable, so requests
        // made after the view is recreated can still be added to it.
        compositeDisposable.clear()
        loginInProgress = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val parseColor = Color.parseColor("#40000000")
            val attributes = it.window.attributes
            // Older releases: lay the content out behind transparent system bars
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                attributes.flags = attributes.flags or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                attributes.flags = attributes.flags and
                        (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
                it.window.statusBarColor = 0
                it.window.navigationBarColor = parseColor
                it.window.attributes = attributes
            }
        }
        // Both Get Started forms share one app bar with no navigation button.
        setupAppBar(binding.appBarLayout, "Get Started", NavigationButton.None)
        binding.signUpView.signUpButton.setOnClickListener(this)
        binding.signInView.loginButton.setOnClickListener(this)
        binding.signInView.resetPasswordLabel.setOnClickListener(this)
        // Checked means sign-in, so only the sign-in form is shown; unchecked shows only the
        // sign-up form.
        binding.getStartedView.signUpToggle.setOnCheckChangeListener { isChecked ->
            if (isChecked) {
                binding.signUpView.root.visibility = View.GONE
                binding.signInView.root.visibility = View.VISIBLE
            } else {
                binding.signUpView.root.visibility = View.VISIBLE
                binding.signInView.root.visibility = View.GONE
            }
        }
        // With a stored password, the screen opens on sign-in with the saved e-mail and password
        // already filled in.
        if (session.hasPassword()) {
            binding.signInView.passwordInput.setPasswordToggleEnabled(false)
            binding.signUpView.root.visibility = View.GONE
            binding.signInView.root.visibility = View.VISIBLE
            binding.getStartedView.signUpToggle.checked = true
            binding.signInView.emailInput.text = session.getEmail()
            binding.signInView.passwordInput.text = session.getPassword()
            showError(R.string.errors_login_network_unavailable, NetworkErrorHandler)
        }
        // Applies the inset types chosen by the two flags to the scroll view as margins, through
        // TypeConfigurer, so the form stays clear of the system bars.
        binding.signUpScrollView.applyInsetter {
            type(true, true, f = TypeConfigurer)
        }
    }

    /**
     * Picks the branch by comparing v against the three registered views; a tap on any other view
     * does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.signUpView.signUpButton) {
            // Fields are trimmed and checked in order (first name, last name, e-mail, e-mail
            // format, password); the first failure shows a toast and stops.
            val firstName = binding.signUpView.signUpFirstNameField.text.toString().trim()
            if (firstName.isEmpty()) {
                showToast(R.string.missing_first_name)
                return
            }
            val lastName = binding.signUpView.signUpLastNameField.text.toString().trim()
            if (lastName.isEmpty()) {
                showToast(R.string.missing_last_name)
                return
            }
            val email = binding.signUpView.signUpEmailField.text.toString().trim()
            if (email.isEmpty()) {
                showToast(R.string.missing_email)
                return
            }
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showToast(R.string.invalid_email)
                return
            }
            val password = binding.signUpView.signUpPasswordField.text.toString().trim()
            if (password.isEmpty()) {
                showToast(R.string.missing_password)
                return
            }
            // This check comes after validation, so validation toasts still appear while a request
            // is pending.
            if (loginInProgress) {
                return
            }
            loginInProgress = true
            showProgress()
            // Ask the backend whether the e-mail is already registered before signing up
            val om = viewModel.repository.api.checkUser(email, "checkUserId")
                .map(ResponseMappers.userCheck)
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    EmailCheckError(this),
                    EmailCheckSuccess(
                        this,
                        email,
                        password,
                        firstName,
                        lastName
                    )
                )
            // Keeping the subscription here lets onDestroyView dispose it if the screen closes
            // before the check answers.
            compositeDisposable.add(om)
        } else if (v == binding.signInView.loginButton) {
            // Unlike sign-up, sign-in ignores the tap before any validation runs while a request
            // is pending.
            if (loginInProgress) {
                return
            }
            val email = binding.signInView.emailInput.text.toString().trim()
            if (email.isEmpty()) {
                showMessage("Please enter your email")
                return
            }
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showMessage("Please enter a valid email")
                return
            }
            // The password is trimmed too, so leading or trailing spaces are never sent.
            val password = binding.signInView.passwordInput.text.toString().trim()
            if (password.isEmpty()) {
                showMessage("Please enter a password")
                return
            }
            loginInProgress = true
            showProgress()
            // The checkbox chooses Permanent persistence when ticked and ForSession otherwise.
            val rememberMe = binding.signInView.stayLoggedInCheckmark.isChecked()
            viewModel.repository.login(
                Credential(
                    email,
                    password,
                    if (rememberMe) Credential.CredentialPersistence.Permanent else Credential.CredentialPersistence.ForSession
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    LoginError(this),
                    LoginSuccess(this),
                )
                .addTo(compositeDisposable)
        } else if (v == binding.signInView.resetPasswordLabel) {
            // Reset needs only a non-empty e-mail from the sign-in form; the format is not checked
            // here.
            val email = binding.signInView.emailInput.text.toString().trim()
            if (email.isEmpty()) {
                showMessage("Please enter your email")
                return
            }
            showProgress()
            // URLEncoder turns characters such as @ and + into %40 and %2B, so the e-mail survives
            // intact as a query value.
            val url = "https://www.foodorders.example/contactus?mode=forgotPass&email=" +
                    URLEncoder.encode(email, "UTF-8")
            val callback = ForgotPasswordCallback(this)
            // The reply reaches ForgotPasswordCallback through ResponseCallback; this request is
            // not in compositeDisposable, so clearing it does not touch it.
            WebClient.service.get(url).enqueue(ResponseCallback(callback))
        }
    }

    /**
     * Read by onViewCreated to prefill the sign-in form; must be set before then.
     */
    lateinit var session: UserSession

    companion object {

        /**
         * Callable from Java as LoginFragment.init; the fragment must be attached and hosted by a
         * navigation controller, otherwise requireActivity and findNavController throw.
         */
        @JvmStatic
        fun init(fragment: LoginFragment) {
            // Navigates to the dashboard with the deep link the app was opened with (its
            // DashboardContainerArgs among the launching intent's extras; none by default) and no
            // navigation options.
            fragment.findNavController().navigate(R.id.action_loginFragment_to_dashboard,
                DashboardContainerArgs.fromBundle(fragment.requireActivity().intent.extras ?: Bundle()).toBundle(), null)
        }
    }

}

package fragments

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.login.LoginFragment
import app.auth.AuthRepository
import extensions.showMessage
import extensions.showToast
import progress.hideProgress

/**
 * A login that failed: the form can be sent again, the backend's message is shown, or the network
 * error when the backend was not reached.
 */
class LoginError(private val fragment: LoginFragment) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.loginInProgress = false
        fragment.hideProgress()
        if (error is AuthRepository.LoginFailedException) {
            fragment.showMessage(error.message.orEmpty())
        } else {
            fragment.showToast(R.string.errors_login_network_unavailable)
        }
    }
}

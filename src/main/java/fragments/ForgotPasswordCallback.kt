package fragments

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.login.LoginFragment
import extensions.showMessage
import extensions.showToast
import app.core.ErrorReporter.ResultCallback
import progress.hideProgress

/**
 * The answer to a forgot-password request: the page's text when the server answered, the network
 * error otherwise.
 */
class ForgotPasswordCallback(private val fragment: LoginFragment) : ResultCallback {

    override fun onSuccess(result: String) {
        fragment.hideProgress()
        fragment.showMessage(result)
    }

    override fun onFailure(error: Exception) {
        fragment.hideProgress()
        fragment.showToast(R.string.errors_login_network_unavailable)
    }
}

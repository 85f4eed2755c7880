package fragments

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.login.LoginFragment
import extensions.showToast
import app.core.ErrorReporter.ResultCallback
import progress.hideProgress

/**
 * The answer to a forgot-password request: that the reset email is on its way when the server
 * answered, the network error otherwise.
 */
class ForgotPasswordCallback(private val fragment: LoginFragment) : ResultCallback {

    override fun onSuccess(result: String) {
        fragment.hideProgress()
        fragment.showToast(R.string.reset_password_sent)
    }

    override fun onFailure(error: Exception) {
        fragment.hideProgress()
        fragment.showToast(R.string.errors_login_network_unavailable)
    }
}

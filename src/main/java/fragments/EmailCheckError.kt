package fragments

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.login.LoginFragment
import errors.AppException
import extensions.showMessage
import extensions.showToast
import progress.hideProgress

/**
 * A sign-up that stopped (email taken, or the backend not reached): the form can be sent again and
 * the reason is shown.
 */
class EmailCheckError(private val fragment: LoginFragment) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.loginInProgress = false
        fragment.hideProgress()
        if (error is AppException) {
            fragment.showMessage(error.message.orEmpty())
        } else {
            fragment.showToast(R.string.errors_login_network_unavailable)
        }
    }
}

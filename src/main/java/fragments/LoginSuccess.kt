package fragments

import alvotor.mobile.android.screens.login.LoginFragment
import progress.hideProgress

/**
 * A login (or sign-up) that succeeded: the session already holds the user, so the screen moves on
 * to the dashboard.
 */
class LoginSuccess(private val fragment: LoginFragment) : (Any) -> Unit {

    override fun invoke(response: Any) {
        fragment.loginInProgress = false
        fragment.hideProgress()
        LoginFragment.init(fragment)
    }
}

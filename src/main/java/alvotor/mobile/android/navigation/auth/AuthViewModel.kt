/*
 * A view model holding a user session, an optional Controller and Preferences, plus a lateinit
 * AuthRepository that must be assigned before it is read.
 */
package alvotor.mobile.android.navigation.auth

import app.auth.AuthRepository
import app.auth.Controller
import app.base2.UserSession
import app.callbacks.CartRepository
import app.prefs.Preferences
import app.ui.BaseViewModel

class AuthViewModel(
    val session: UserSession,
    val store: Controller?,
    cartRepository: CartRepository,
    val prefs: Preferences?
) : BaseViewModel() {

    /**
     * Signs in against the backend and keeps the session.
     */
    lateinit var repository: AuthRepository
}

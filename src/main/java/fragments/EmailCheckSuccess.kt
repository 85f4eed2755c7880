/*
 * Starts the real sign-up after the email pre-check passes: the backend's answer is turned into
 * the session's user on the network thread, then the screen moves on or shows the error on the
 * main thread.
 */
package fragments

import alvotor.mobile.android.screens.login.LoginFragment
import app.callbacks.SignUpResponseHandler
import app.model2.Credential
import control.Controller
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The email is free: the sign-up itself is sent, and its answer becomes the session's user
 * (SignUpResponseHandler) before the screen moves on.
 */
class EmailCheckSuccess(
    private val fragment: LoginFragment,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String
) : (Any) -> Unit {

    /**
     * The pre-check's result is ignored; reaching this call is what matters.
     */
    override fun invoke(result: Any) {
        val credential = Credential(email, password, Credential.CredentialPersistence.Permanent)
        // The handler's apply runs inside map, before observeOn, so the session is filled before
        // LoginSuccess runs.
        val handler = SignUpResponseHandler(Controller(fragment.session), credential, firstName, lastName)
        // EmailCheckError gets failures and LoginSuccess gets the mapped answer; addTo lets the
        // fragment's disposables cancel the call.
        fragment.viewModel.repository.api.signUp(email, password, firstName, lastName, "signUp")
            .map { handler.apply(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(EmailCheckError(fragment), LoginSuccess(fragment))
            .addTo(fragment.compositeDisposable)
    }
}

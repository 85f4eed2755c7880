package app.auth

import alvotor.mobile.android.data.model.LoginResponse
import app.base2.UserSession
import app.model2.Credential
import app.model2.SessionEntity
import io.reactivex.Single
import remote.AuthApi

/**
 * Signs in against the backend. A successful login becomes the session's user, with the
 * credential's persistence.
 */
class AuthRepository(val api: AuthApi, val session: UserSession) {

    /** The backend refused the login; [errors] is its `errors` map (field to message). */
    class LoginFailedException(val errors: Map<String, String>) :
        RuntimeException(errors.values.joinToString("\n"))

    fun login(credential: Credential): Single<LoginResponse> =
        api.login(credential.username, credential.password)
            .map { response ->
                response.errors?.let { throw LoginFailedException(it) }
                session.updateSession(
                    SessionEntity(credential, response.firstName ?: "", response.lastName ?: "")
                )
                response
            }
}

package app.mapping2

import alvotor.mobile.android.navigation.auth.AuthViewModel
import app.core.Optional
import app.model2.Credential
import app.navigation2.NavAction
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * Functions of the launch and sign-in streams, chosen by kind.
 * Kind 4: the saved credential of the launch screen becomes the navigation it leads to; with no
 * credential the user goes to onboarding, else the credential signs in again, and the user goes to
 * the dashboard, or to onboarding when the sign-in fails.
 */
class ComponentHolder(private val target: Any, private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        4 -> {
            val credential = (value as Optional<*>).value as Credential?
            if (credential == null) {
                Single.just<NavAction>(NavAction.LaunchOnBoarding)
            } else {
                (target as AuthViewModel).repository.login(credential)
                    .map<NavAction> { NavAction.LaunchDashboard }
                    .doOnError { Timber.e(it) }
                    .onErrorReturnItem(NavAction.LaunchOnBoarding)
            }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}

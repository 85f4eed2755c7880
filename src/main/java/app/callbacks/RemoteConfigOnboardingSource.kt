/*
 * Reads onboarding settings from Firebase Remote Config. The constructor sets the bundled defaults
 * and starts a fetch-and-activate. getInitTask returns a Completable that finishes when that
 * attempt ends, so callers should wait on it before calling getOnboardingConfig, which parses the
 * "onboarding" value as JSON.
 */
package app.callbacks

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.OnboardingConfig

class RemoteConfigOnboardingSource : OnboardingSource {

    val remoteConfig: FirebaseRemoteConfig

    val initialized: Completable

    override fun getInitTask(): Completable = initialized

    override fun getOnboardingConfig(): OnboardingConfig? {
        // A value that is not valid JSON for OnboardingConfig makes decodeFromString throw, so
        // this never returns null.
        return Json.decodeFromString<OnboardingConfig>(remoteConfig.getString("onboarding"))
    }

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Completes once the fetch-and-activate attempt has finished, whether it succeeded or not.
        val completion = CompletableSubject.create()
        remoteConfig.fetchAndActivate().addOnCompleteListener { completion.onComplete() }
        initialized = completion
    }
}

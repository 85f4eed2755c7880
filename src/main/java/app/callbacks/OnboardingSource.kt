/*
 * Supplies onboarding settings: a Completable to await first, then the possibly absent config.
 */
package app.callbacks

import dagger.hilt.internal.GeneratedComponent as Component
import io.reactivex.Completable
import alvotor.mobile.android.data.model.OnboardingConfig

interface OnboardingSource : Component {

    fun getInitTask(): Completable

    fun getOnboardingConfig(): OnboardingConfig?
}

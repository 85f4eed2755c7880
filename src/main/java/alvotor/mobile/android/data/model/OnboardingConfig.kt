/*
 * Onboarding settings that kotlinx.serialization can encode and decode: a version string, a list
 * of screen numbers and a list of text entries.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingConfig(
    val version: String,
    val screenOrder: List<Int>,
    val screenCopy: List<Copy>
) {
    @Serializable
    data class Copy(val slogan: String, val phrase: String)
}

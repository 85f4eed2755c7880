/*
 * Serializable named group of features, whose name is read from the "section" key.
 */
package alvotor.mobile.featureflags.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureSection(@SerialName("section") val name: String, val features: List<Feature>)

/*
 * Serializable kind of feature flag, with each constant mapped to its camel-case JSON name.
 */
package alvotor.mobile.featureflags.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FeatureType {
    @SerialName("featureFlag")
    FEATURE_FLAG,

    @SerialName("unlockFlag")
    UNLOCK_FLAG,

    @SerialName("valueFlag")
    VALUE_FLAG
}

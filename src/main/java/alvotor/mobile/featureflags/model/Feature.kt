package alvotor.mobile.featureflags.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * JSON keys enabled, unlocked, parent and value map to the underscore properties; fields with a
 * null default may be absent from the input.
 */
@Serializable
internal data class Feature(
    // Internal name for feature
    val name: String,

    // Name displayed to humans
    val displayName: String,

    // Description of feature
    val description: String? = null,

    // Kind of flag this feature is
    val type: FeatureType,

    // Whether the feature is enabled
    @SerialName("enabled")
    var _enabled: Boolean,

    // unlocked state of this feature
    @SerialName("unlocked")
    var _unlocked: Boolean? = null,

    // Name of the parent feature, if any
    @SerialName("parent")
    var _parentName: String? = null,

    @SerialName("value")
    var _value: JsonPrimitive? = null,
)

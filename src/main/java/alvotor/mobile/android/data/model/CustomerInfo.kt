/*
 * Serializable customer name whose JSON keys are first and last rather than the property names.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerInfo(
    @SerialName("first")
    val firstName: String,
    @SerialName("last")
    val lastName: String,
)

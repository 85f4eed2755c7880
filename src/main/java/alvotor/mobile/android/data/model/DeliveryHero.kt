/*
 * Serializable driver record: displayName keeps its own key, while driverId maps to driverID.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryHero(
    val displayName: String,
    @SerialName("driverID")
    val driverId: String,
)

/*
 * Holds new profile and zone IDs, plus an optional msg with a default.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddDeliveryProfileResponseDTO(
    val newProfileID: String,
    val zoneID: String,
    val msg: String = "",
)

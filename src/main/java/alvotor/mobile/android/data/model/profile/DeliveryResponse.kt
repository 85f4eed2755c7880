package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonClass

/**
 * The delivery profiles of the signed-in user.
 */
@JsonClass(generateAdapter = true)
data class DeliveryResponse(
    val profiles: List<DeliveryProfileDTO>,
)

package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonClass

/**
 * The saved payment profiles of the signed-in user.
 */
@JsonClass(generateAdapter = true)
data class PaymentProfileResponse(
    val profiles: List<PaymentProfileDTO>,
)

/*
 * Holds gift card results as plain, unparsed strings: the order total, the gift card amount
 * applied and the balance after the order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyGiftCardResponse(
    @Json(name = "orderTot") val orderTotal: String,
    @Json(name = "giftcardAmt") val giftcardAmount: String,
    @Json(name = "balanceAfterOrder") val balanceAfterOrder: String
)

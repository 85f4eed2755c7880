/*
 * Holds a cart's money breakdown for kotlinx.serialization; subtotal, minOrderFeeSet and gratuity
 * map to the JSON keys "wotax", "payfee" and "tip", and the other fields map to their own names.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import alvotor.mobile.android.utils.Currency

@Serializable
data class CartTotals(
    @SerialName("wotax")
    val subtotal: Currency,
    val tax: Currency,
    val serviceFee: Currency,
    val delivery: Currency,
    val coupon: Currency,
    val minOrderFee: Currency,
    @SerialName("payfee")
    val minOrderFeeSet: Boolean,
    @SerialName("tip")
    val gratuity: Currency,
    val giftCard: Currency,
    val total: Currency,
)

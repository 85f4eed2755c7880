/*
 * Declares the cart-totals payload that Moshi reads and writes through
 * LegacyCartTotalsJsonAdapter, with each @Json name giving the wire key for a property.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

/**
 * Only coupon, minOrderFee, minMet, difference and serviceFee are nullable; every other property
 * must be present and non-null in the JSON or the adapter throws. giftcard and remainingBalance
 * are strings, not numbers.
 */
@JsonClass(generateAdapter = true)
data class LegacyCartTotals(
    @Json(name = "RDStax") val RDSTax: Double,
    @Json(name = "coupon") val coupon: Currency?,
    @Json(name = "delivery") val delivery: Double,
    @Json(name = "distance") val distance: Double,
    @Json(name = "driveTime") val driveTime: Double,
    @Json(name = "minOrderFee") val minOrderFee: Double?,
    @Json(name = "minmet") val minMet: Int?,
    @Json(name = "difference") val difference: Double?,
    @Json(name = "phonefee") val phoneFee: Double,
    @Json(name = "process") val process: Double,
    @Json(name = "serviceFee") val serviceFee: Double?,
    @Json(name = "tax") val tax: Double,
    @Json(name = "tip") val tip: Double,
    @Json(name = "tipPerc") val tipPerc: Int,
    @Json(name = "total") val total: Currency,
    @Json(name = "wotax") val wotax: Double,
    @Json(name = "wtax") val wtax: Double,
    @Json(name = "giftcardAdj") val giftcard: String,
    @Json(name = "balanceAfterOrder") val remainingBalance: String,
    @Json(name = "utensilsApplied") val utensilsApplied: Int
)

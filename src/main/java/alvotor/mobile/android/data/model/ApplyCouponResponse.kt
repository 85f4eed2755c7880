/*
 * Holds the result of applying a coupon: the coupon's value from the key coupon and the new cart
 * total.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class ApplyCouponResponse(
    @Json(name = "coupon") val couponValue: Currency,
    @Json(name = "total") val cartTotal: Currency
)

/*
 * Moshi response model holding only the cart total, read from the JSON key total.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class RemoveCouponResponse(@Json(name = "total") val cartTotal : Currency)

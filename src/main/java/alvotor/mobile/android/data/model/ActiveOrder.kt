/*
 * Holds one active order read from JSON: key cartID fills id, orderID fills name, entryday fills
 * timePlaced, plus status and a Currency total.
 */
package alvotor.mobile.android.data.model

import app.model2.OrderStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class ActiveOrder (
    @Json(name = "cartID") val id: String,
    @Json(name = "orderID") val name: String,
    @Json(name = "entryday") val timePlaced: String,
    @Json(name = "status") val status: OrderStatus,
    @Json(name = "total") val total: Currency,
)

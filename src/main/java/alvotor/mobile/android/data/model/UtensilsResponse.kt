/*
 * Moshi model with two required strings, total and utensilsPrice, named as their JSON keys.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UtensilsResponse(
    @Json(name = "total") val total : String,
    @Json(name = "utensilsPrice") val utensilsPrice: String)

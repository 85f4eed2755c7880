/*
 * Moshi model of a zone, with the JSON keys zoneID, zoneName and deltime mapped to id, name and
 * eta; eta, blocked and reason may be null.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Zone(@Json(name = "zoneID") val id : String,
                 @Json(name = "zoneName") val name : String,
                 @Json(name = "market") val market : String,
                 @Json(name = "deltime") val eta : String?,
                 @Json(name = "blocked") val blocked : String?,
                 @Json(name = "reason") val reason : String?)

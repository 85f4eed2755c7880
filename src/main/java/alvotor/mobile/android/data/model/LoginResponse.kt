/*
 * Holds a login reply: optional first and last name, and an optional map of error entries keyed by
 * string.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "errors") val errors: Map<String, String>?
)

package alvotor.mobile.android.data.api

import com.squareup.moshi.JsonClass

/**
 * A container for receiving legacy API responses.
 */
@JsonClass(generateAdapter = true)
data class LegacyApiResponse<out T>(val success : T?, val errors : Map<String, String>?)

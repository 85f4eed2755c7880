/*
 * Moshi model for a geocoding reply holding a list of places, a status code and an optional error
 * message. Only error_message may be absent or null.
 */
package alvotor.mobile.android.data.model

import com.google.android.libraries.places.api.model.Place
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoResponse(
    val results: List<Place>,
    val status: Status,
    val error_message: String?,
) {
    enum class Status {
        OK,
        ZERO_RESULTS,
        OVER_DAILY_LIMIT,
        OVER_QUERY_LIMIT,
        REQUEST_DENIED,
        INVALID_REQUEST,
        UNKNOWN_ERROR,
    }
}

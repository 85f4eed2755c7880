/*
 * Moshi model for a result's geometry: a lat/lng point, a location type string, and a
 * northeast/southwest viewport built from the same Location type.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geometry(
    val location: Location,
    val location_type: String,
    val viewport: Viewport,
) {
    @JsonClass(generateAdapter = true)
    data class Location(
        val lat: Double,
        val lng: Double,
    )

    @JsonClass(generateAdapter = true)
    data class Viewport(
        val northeast: Location,
        val southwest: Location,
    )
}

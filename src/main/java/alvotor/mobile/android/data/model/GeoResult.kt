/*
 * Moshi model for one geocoding result whose property names match the JSON keys exactly, with
 * every field required.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoResult(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val types: List<String>,
)

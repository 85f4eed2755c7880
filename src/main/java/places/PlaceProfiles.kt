package places

import alvotor.mobile.android.data.model.profile.DeliveryProfile
import com.google.android.libraries.places.api.model.Place

/**
 * [profile] (an empty one when null) with the street, city, state and zip of this place's address
 * components (short names); the coordinates stay the profile's.
 */
fun Place.applyTo(profile: DeliveryProfile?): DeliveryProfile {
    val components = addressComponents?.asList().orEmpty()
    fun part(type: String) = components.firstOrNull { type in it.types }?.shortName.orEmpty()
    val base = profile ?: DeliveryProfile()
    return base.copy(
        street = listOf(part("street_number"), part("route")).filter { it.isNotEmpty() }.joinToString(" "),
        city = part("locality"),
        state = part("administrative_area_level_1"),
        zip = part("postal_code"),
    )
}

/** This place's address as a new profile (see [applyTo]); none without a place. */
fun Place?.toDeliveryProfile(profile: DeliveryProfile? = null): DeliveryProfile? = this?.applyTo(profile)

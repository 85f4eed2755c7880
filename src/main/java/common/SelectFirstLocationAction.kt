package common

import alvotor.mobile.android.screens.getmylocation.LocationViewModel
import app.location.PartialDeliveryProfile
import com.google.android.libraries.places.api.model.Place
import io.reactivex.functions.Function

/**
 * The place-to-address kind (14) of the shared `app.callbacks.ActionDispatcher`: a place's address
 * components (short names; a later component of a type wins) as a [PartialDeliveryProfile]. All six
 * parts are required: a place without one of them is an error.
 */
class SelectFirstLocationAction(private val target: LocationViewModel, private val kind: Int) : Function<Place, PartialDeliveryProfile> {

    override fun apply(place: Place): PartialDeliveryProfile {
        var streetNumber: String? = null
        var route: String? = null
        var locality: String? = null
        var region: String? = null
        var postalCode: String? = null
        var country: String? = null
        for (component in place.addressComponents?.asList().orEmpty()) {
            val types = component.types
            when {
                "street_number" in types -> streetNumber = component.shortName
                "route" in types -> route = component.shortName
                "locality" in types -> locality = component.shortName
                "administrative_area_level_1" in types -> region = component.shortName
                "postal_code" in types -> postalCode = component.shortName
                "country" in types -> country = component.shortName
            }
        }
        if (route == null || streetNumber == null || locality == null || region == null || postalCode == null || country == null) {
            throw Exception()
        }
        return PartialDeliveryProfile(streetNumber, route, locality, region, postalCode, country)
    }
}

/*
 * Holds the add/edit location form's fields and turns a Places autocomplete pick into a full
 * Place. The screen fills in the var fields and calls selectPrediction when a prediction is
 * tapped. The fetched place comes back through onPlaceSelectedCallback, and buildFormData packs
 * the fields. validate checks a delivery profile's required fields and returns a flag with a
 * message.
 */
package alvotor.mobile.android.screens.addEditLocation

import app.ui.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import data.LocationRepository
import app.delivery.AddEditLocation
import alvotor.mobile.android.data.model.profile.DeliveryProfile

class AddEditLocationViewModel(
    val repository: LocationRepository,
    val placesClient: PlacesClient
) : BaseViewModel() {
    var latLng: LatLng? = null
    var profile: DeliveryProfile? = null
    var onPlaceSelectedCallback: ((place: Place) -> Unit)? = null
    var address = ""
    var apt = ""
    var nickname = ""
    var phoneNumber = ""
    var instructions = ""
    var description = ""
    var fullAddress = ""
    /**
     * These are the only place fields requested, so the place handed to the callback carries just
     * the id, display name, location and address components.
     */
    val placeFields = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.ADDRESS_COMPONENTS)

    fun buildFormData(): AddEditLocation {
        // The arguments are positional, so their order must match AddEditLocation's constructor.
        return AddEditLocation(address, apt, nickname, phoneNumber, instructions, description, fullAddress, latLng, profile)
    }

    /**
     * Fetches the picked prediction's place with [placeFields] and hands it to
     * [onPlaceSelectedCallback] (the place-fetch success listener of `CallbackAdapter`).
     */
    fun selectPrediction(prediction: AutocompletePrediction) {
        // The callback fires only when the fetch succeeds with a non-null place; a null place is
        // skipped.
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, placeFields))
            .addOnSuccessListener { response -> response.place?.let { onPlaceSelectedCallback?.invoke(it) } }
    }

    /**
     * Checks the fields in a fixed order and reports only the first empty one. For example, an
     * empty street and an empty phone give false with "Address cannot be empty". An empty zip
     * gives the missing-information message. If all fields are filled, the result is true with an
     * empty message.
     */
    fun validate(it: DeliveryProfile): Pair<Boolean, String> {
        return when {
            it.street.isEmpty() -> false to "Address cannot be empty"
            it.phone.isEmpty() -> false to "Phone cannot be empty"
            it.zip.isEmpty() -> false to "Missing Information on the address"
            it.city.isEmpty() -> false to "City cannot be empty"
            it.state.isEmpty() -> false to "State cannot be empty"
            else -> true to ""
        }
    }
}

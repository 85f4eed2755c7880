package alvotor.mobile.android.screens.addEditLocation

import app.ui.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import data.LocationRepository
import app.delivery.AddEditLocation
import alvotor.mobile.android.data.model.profile.DeliveryProfile

class AddEditLocationViewModel(
    val repository: LocationRepository?,
    val placesClient: PlacesClient
) : BaseViewModel() {
    var selectedLatLng: LatLng? = null
    var editingProfile: DeliveryProfile? = null
    var placeSelectedCallback: ((place: Place) -> Unit)? = null
    var name = ""
    var addressLine1 = ""
    var addressLine2 = ""
    var landmark = ""
    var zipCode = ""
    var country = ""
    var notes = ""
    val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)

    fun buildFormData(): AddEditLocation {
        return AddEditLocation(name, addressLine1, addressLine2, landmark, zipCode, country, notes, selectedLatLng, editingProfile)
    }

    /**
     * Checks run in a fixed order and only the first empty field is reported. A complete profile
     * gives true with an empty message.
     */
    fun validate(it: DeliveryProfile): Pair<Boolean, String> {
        return when {
            it.street.isEmpty() -> false to "Address cannot be empty"
            it.phone.isEmpty() -> false to "Phone cannot be empty"
            // An empty zip gets a general address message instead of naming the zip.
            it.zip.isEmpty() -> false to "Missing Information on the address"
            it.city.isEmpty() -> false to "City cannot be empty"
            it.state.isEmpty() -> false to "State cannot be empty"
            else -> true to ""
        }
    }
}

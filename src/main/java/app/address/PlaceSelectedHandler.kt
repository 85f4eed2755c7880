/*
 * Callback for a resolved Place: the place is stored on the fragment first, so the fragment holds
 * it even when the marker cannot move; a non-Place value fails the cast.
 */
package app.address

import app.binding.FormScreenBinding
import com.google.android.libraries.places.api.model.Place
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment

class PlaceSelectedHandler(
    private val fragment: AddEditFragment,
    private val binding: FormScreenBinding
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val selectedPlace = value as Place

        fragment.place = selectedPlace

        // The marker moves only when the location is present.
        selectedPlace.location?.let {
            binding.mapComponent.setMarker(it)
        }
    }
}

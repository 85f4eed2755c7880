package app.places

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.Single

/** Loads a place's details from Google's Places servers. */
class PlacesProvider(private val client: PlacesClient) {

    /** [place] with its id, name, location and address components, as the Places servers know it. */
    fun loadPlaceDetails(place: Place): Single<Place> = Single.create { emitter ->
        val request = FetchPlaceRequest.newInstance(place.id ?: "", fields)
        client.fetchPlace(request)
            .addOnSuccessListener { emitter.onSuccess(it.place) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }

    private val fields = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.ADDRESS_COMPONENTS)
}

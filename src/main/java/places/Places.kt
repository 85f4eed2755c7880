/*
 * Wraps the Places SDK's nearby search in an RxJava Single so that callers get the place closest
 * to a point, with its address components.
 */
package places

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import com.google.android.libraries.places.api.net.SearchNearbyResponse
import io.reactivex.Single

/** Finds places through Google's Places servers. */
class Places(private val client: PlacesClient) {

    /** The places nearest [place]'s coordinates (the nearest first), with their address components. */
    fun resolve(place: Place): Single<SearchNearbyResponse> = Single.create { emitter ->
        val request = SearchNearbyRequest.builder(CircularBounds.newInstance(place.location ?: LatLng(0.0, 0.0), 50.0), fields)
            .setMaxResultCount(1)
            .setRankPreference(SearchNearbyRequest.RankPreference.DISTANCE)
            .build()
        // Runs when the Single is subscribed; with one result ranked by distance, the response
        // holds at most the nearest place within the 50 m circle.
        client.searchNearby(request)
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }

    /**
     * Set at construction, before any subscription can run the search that reads it.
     */
    private val fields = listOf(Place.Field.ID, Place.Field.LOCATION, Place.Field.ADDRESS_COMPONENTS)
}

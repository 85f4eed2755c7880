// stand-in for the app's Places client, which would ask Google's Places servers for a place's
// details: it answers from the place the app already holds.
package app.places

import com.google.android.libraries.places.api.model.Place
import io.reactivex.Single

class PlacesProvider {

    fun loadPlaceDetails(place: Place): Single<Place> = Single.just(place)
}

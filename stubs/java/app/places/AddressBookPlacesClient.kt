// stand-in for Google's Places servers (autocomplete predictions, place details, nearby search),
// which are not rebuilt: a PlacesClient that answers from the few addresses it holds (nearby search:
// those inside the request's circle, the nearest first).
package app.places

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import com.google.android.libraries.places.api.net.SearchNearbyResponse
import java.lang.reflect.Proxy

object AddressBookPlacesClient {

    class Address(val id: String, val number: String, val route: String, val city: String, val state: String,
                  val zip: String, val location: LatLng) {
        val primary get() = "$number $route"
        val secondary get() = "$city, $state $zip, USA"
    }

    val addresses = listOf(
        Address("place-elm-12", "12", "Elm St", "Springfield", "IL", "62701", LatLng(39.8017, -89.6436)),
        Address("place-elm-120", "120", "Elm St", "Springfield", "IL", "62702", LatLng(39.8031, -89.6402)),
        Address("place-oak-400", "400", "Oak Ave", "Springfield", "IL", "62704", LatLng(39.7812, -89.6521)),
        Address("place-pier-1", "1", "Pier Rd", "Springfield", "IL", "62707", LatLng(39.7604, -89.6718)),
    )

    /** A client answering the called members: predictions, place details and nearby search. */
    fun create(): PlacesClient = Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { proxy, method, args ->
        when (method.name) {
            "findAutocompletePredictions" -> Tasks.forResult(predictions(args[0] as FindAutocompletePredictionsRequest))
            "fetchPlace" -> {
                val id = (args[0] as FetchPlaceRequest).placeId
                addresses.firstOrNull { it.id == id }?.let { Tasks.forResult(FetchPlaceResponse.newInstance(place(it))) }
                    ?: Tasks.forException<FetchPlaceResponse>(IllegalArgumentException("NOT_FOUND: $id"))
            }
            "searchNearby" -> {
                val circle = (args[0] as SearchNearbyRequest).locationRestriction as CircularBounds
                val inside = addresses.filter { distance(it.location, circle.center) <= circle.radius }
                // Unlike the Places API, results come nearest first whatever rank preference the
                // request sets, are not cut to its maximum result count, and each place carries
                // every field whatever field list the request asks for.
                Tasks.forResult(SearchNearbyResponse.newInstance(inside.sortedBy { distance(it.location, circle.center) }.map(::place)))
            }
            "toString" -> "AddressBookPlacesClient"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PlacesClient

    /** Every held address whose text holds each word of the query. */
    private fun predictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse {
        // Predictions come only from the four held addresses. Each space- or comma-separated word
        // must appear somewhere in the full text, so "elm spring" finds both Elm St entries. A
        // blank query finds none, and the request's bias and filters are ignored.
        val words = request.query.orEmpty().lowercase().split(' ', ',').filter { it.isNotBlank() }
        val found = addresses.filter { address ->
            words.isNotEmpty() && words.all { "${address.primary}, ${address.secondary}".lowercase().contains(it) }
        }
        return FindAutocompletePredictionsResponse.newInstance(found.map {
            AutocompletePrediction.builder(it.id).setPrimaryText(it.primary).setSecondaryText(it.secondary)
                .setFullText("${it.primary}, ${it.secondary}").build()
        })
    }

    private fun place(address: Address): Place = Place.builder()
        .setId(address.id)
        .setDisplayName(address.primary)
        .setFormattedAddress("${address.primary}, ${address.secondary}")
        .setLocation(address.location)
        .setAddressComponents(AddressComponents.newInstance(listOf(
            component(address.number, "street_number"), component(address.route, "route"),
            component(address.city, "locality"), component(address.state, "administrative_area_level_1"),
            component(address.zip, "postal_code"), component("US", "country"),
        )))
        .build()

    private fun component(name: String, type: String) = AddressComponent.builder(name, listOf(type)).setShortName(name).build()

    /** Metres between two points (haversine, on the Earth's mean radius). */
    private fun distance(a: LatLng, b: LatLng): Double {
        val h = Math.pow(Math.sin(Math.toRadians(b.latitude - a.latitude) / 2), 2.0) +
            Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) *
            Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2.0)
        return 2 * 6371009.0 * Math.asin(Math.sqrt(h))
    }
}

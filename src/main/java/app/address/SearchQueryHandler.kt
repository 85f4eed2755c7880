/*
 * Turns a search string into an address-only autocomplete request and passes the returned
 * predictions to a PredictionsCallback for the same fragment. Only successful responses are
 * handled; a failed request calls nothing.
 */
package app.address

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment
import alvotor.mobile.android.screens.addEditLocation.AddEditLocationViewModel

class SearchQueryHandler(
    private val fragment: AddEditFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val query = value as String

        val viewModel: AddEditLocationViewModel = fragment.viewModel
        val callback = PredictionsCallback(fragment)
        // A new session token is made for every query, so each request carries its own token.
        val token = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypesFilter(listOf(PlaceTypes.ADDRESS))
            .setSessionToken(token)
            .setQuery(query)
            .build()
        viewModel.placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response -> callback(response.autocompletePredictions) }
    }
}

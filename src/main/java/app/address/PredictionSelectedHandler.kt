/*
 * Handles a tapped autocomplete prediction in two stages: it updates the form and search views at
 * once from the prediction text, then fetches full place details asynchronously. When the fetch
 * succeeds, the result goes to the view model's onPlaceSelectedCallback, which may be unset; a
 * failed fetch has no listener, so the form keeps showing only the prediction text.
 */
package app.address

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.SearchBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment
import alvotor.mobile.android.screens.addEditLocation.AddEditLocationViewModel

class PredictionSelectedHandler(
    private val fragment: AddEditFragment,
    private val binding: SearchBinding
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val prediction = value as AutocompletePrediction

        val context: Context? = fragment.requireActivity()
        val root = fragment.binding.root
        if (context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(root.windowToken, 0)
        }

        // Passing null to getPrimaryText asks for the text with no styling spans; both inputs get
        // the same primary text.
        fragment.binding.addressInput.text = prediction.getPrimaryText(null).toString()
        binding.inputEditText.text = prediction.getPrimaryText(null).toString()

        fragment.binding.fullAddress.apply {
            text = prediction.getFullText(null).toString()
            visibility = View.VISIBLE
        }
        fragment.binding.adjustPinButton.visibility = View.VISIBLE

        binding.root.visibility = View.GONE

        val viewModel: AddEditLocationViewModel = fragment.viewModel
        val placeId = prediction.placeId
        // Which place fields come back is decided by the view model's placeFields list.
        val request = FetchPlaceRequest.newInstance(placeId, viewModel.placeFields)
        var place: Place? = null
        viewModel.placesClient.fetchPlace(request).addOnSuccessListener { response ->
            place = response.place
            viewModel.onPlaceSelectedCallback?.invoke(response.place)
        }
    }
}

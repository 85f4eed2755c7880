/*
 * Receives autocomplete predictions as an untyped list, copies them into a mutable list for the
 * address adapter and asks it to redraw every row.
 */
package app.address

import com.google.android.libraries.places.api.model.AutocompletePrediction
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment

class PredictionsCallback(
    private val fragment: AddEditFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val predictions = value as List<*>
        val adapter = fragment.addressAdapter

        // Entries that are not AutocompletePrediction fail the cast.
        val items = predictions.map { it as AutocompletePrediction? }.toMutableList()
        adapter.predictions = items
        // Extra trailing entry that holds no prediction
        items.add(null)

        adapter.notifyDataSetChanged()
    }
}

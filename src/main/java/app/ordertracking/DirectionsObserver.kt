/*
 * Observer that shows delivery instructions in the address view, or hides them when the string is
 * blank.
 */
package app.ordertracking

import android.view.View
import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment

internal class DirectionsObserver(val fragment: OrderTrackingFragment) : Observer<String> {
    override fun onChanged(directions: String) {
        val addressView = fragment.binding.addressView
        // A whitespace-only string counts as blank; VISIBLE is set again because an earlier blank
        // value may have hidden the view.
        if (directions.isBlank()) {
            addressView.binding.deliveryInstructions.visibility = View.GONE
        } else {
            addressView.binding.deliveryInstructions.visibility = View.VISIBLE
            addressView.binding.deliveryInstructions.text = directions
        }
    }
}

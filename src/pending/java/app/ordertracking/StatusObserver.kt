/*
 * Observer that writes each emitted status string into the fragment's order status text view.
 */
package app.ordertracking

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment

internal class StatusObserver(val fragment: OrderTrackingFragment) : Observer<String> {
    override fun onChanged(status: String) {
        fragment.binding.orderStatus.text = status
    }
}

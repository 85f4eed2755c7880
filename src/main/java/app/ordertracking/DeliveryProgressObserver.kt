/*
 * Observer that passes each emitted DeliveryProgressView view state unchanged to the fragment's
 * delivery progress view through setProgress, so the drawing is left to that view.
 */
package app.ordertracking

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment
import alvotor.mobile.android.screens.ordertracking.views.DeliveryProgressView

internal class DeliveryProgressObserver(val fragment: OrderTrackingFragment) : Observer<DeliveryProgressView.ViewState> {
    override fun onChanged(viewState: DeliveryProgressView.ViewState) {
        fragment.binding.deliveryProgressView.setProgress(viewState)
    }
}

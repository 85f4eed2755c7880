/*
 * Observer that shows the delivery message layout with the message text when the Optional holds a
 * value, and hides the layout when its value is null.
 */
package app.ordertracking

import android.view.View
import androidx.lifecycle.Observer
import app.core.Optional
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment

internal class DeliveryHeroObserver(val fragment: OrderTrackingFragment) : Observer<Optional<String>> {
    override fun onChanged(deliveryMessageContainer: Optional<String>) {
        val deliveryHeroView = fragment.binding.deliveryHeroView
        deliveryMessageContainer.value.let { message ->
            if (message == null) {
                deliveryHeroView.binding.deliveryMessageLayout.visibility = View.GONE
            } else {
                // VISIBLE is set again because an earlier empty Optional may have hidden the
                // layout.
                deliveryHeroView.binding.deliveryMessageLayout.visibility = View.VISIBLE
                deliveryHeroView.binding.deliveryMessage.text = message
            }
        }
    }
}

/*
 * Observer that writes each emitted string into the more-info text view of the order tracking
 * fragment.
 */
package app.ordertracking

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment

internal class MoreInfoObserver(val fragment: OrderTrackingFragment) : Observer<String> {
    override fun onChanged(info: String) {
        fragment.binding.moreInfoView.moreInfo.text = info
    }
}

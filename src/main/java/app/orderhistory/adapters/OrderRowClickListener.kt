package app.orderhistory.adapters

import alvotor.mobile.android.screens.orderhistory.OrderHistoryViewModel
import android.view.View

/**
 * The order-row kind (1) of the app's merged `app.addresslist.handlers.ActionClickListener` (still
 * pending), under the same (first, second, kind) shape: a tap on a row sends its order to the
 * adapter's click events.
 */
class OrderRowClickListener(private val first: Any, private val second: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (first as OrderHistoryAdapter).clickEvents.onNext(second as OrderHistoryViewModel.OrderItem)
    }
}

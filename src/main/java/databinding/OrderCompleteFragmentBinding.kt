/*
 * Holds the order-complete screen's labels for the estimated time, the time the order was
 * received, the phone number, questions and thanks, and its track-order button, under a
 * RelativeLayout root.
 */
package databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** View binding of `R.layout.order_complete_fragment`, built by OrderCompleteBinder. */
class OrderCompleteFragmentBinding(
    private val rootView: RelativeLayout,
    val etaLabel: AppCompatTextView,
    val etaTimeLabel: AppCompatTextView,
    val orderReceivedLabel: AppCompatTextView,
    val orderReceivedTimeLabel: AppCompatTextView,
    val phoneNumberLabel: TextView,
    val questionsLabel: TextView,
    val thankYou2Label: TextView,
    val thankYouLabel: TextView,
    val trackOrderButton: TextView,
) : ViewBinding {
    /**
     * Returning RelativeLayout narrows ViewBinding's View return type, so callers can use the root
     * as a RelativeLayout without a cast.
     */
    override fun getRoot(): RelativeLayout = rootView
}

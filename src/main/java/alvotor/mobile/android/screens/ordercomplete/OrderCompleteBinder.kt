/*
 * Builds the order-complete screen's binding from its root view for OrderCompleteFragment's
 * viewBinding delegate. The root must be a RelativeLayout; nine children are looked up by ID, four
 * as AppCompatTextView and five, including track_order_button, as TextView.
 */
package alvotor.mobile.android.screens.ordercomplete

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import databinding.OrderCompleteFragmentBinding
import alvotor.mobile.android.R
import androidx.viewbinding.ViewBindings

object OrderCompleteBinder :
    (View) -> OrderCompleteFragmentBinding {

  /**
   * Fails fast: a root of another type throws ClassCastException, and the first ID not found
   * throws NullPointerException naming it via getResourceName, so a layout change that drops a
   * view shows at bind time rather than as a later null.
   */
  override fun invoke(view: View): OrderCompleteFragmentBinding {
    // Arguments follow the binding constructor's order and are evaluated in it, so when several
    // views are missing only the earliest, starting with etaLabel, is reported.
    return OrderCompleteFragmentBinding(
        view as RelativeLayout,
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.etaLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.etaLabel)),
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.etaTimeLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.etaTimeLabel)),
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.orderReceivedLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.orderReceivedLabel)),
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.orderReceivedTimeLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.orderReceivedTimeLabel)),
        ViewBindings.findChildViewById<TextView>(view, R.id.phoneNumberLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.phoneNumberLabel)),
        ViewBindings.findChildViewById<TextView>(view, R.id.questionsLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.questionsLabel)),
        ViewBindings.findChildViewById<TextView>(view, R.id.thankYou2Label)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.thankYou2Label)),
        ViewBindings.findChildViewById<TextView>(view, R.id.thankYouLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.thankYouLabel)),
        ViewBindings.findChildViewById<TextView>(view, R.id.track_order_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.track_order_button)))
  }
}

/*
 * Inflates progress_details_view and collects three label-and-time TextView pairs plus three
 * LinearLayouts into an OrderUpdatesBinding. A ViewState carries one string for each label and
 * each time, and bind copies them straight onto the matching views. The three layouts are only
 * kept in the binding; this class never changes them.
 */
package alvotor.mobile.android.screens.ordertracking.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.OrderUpdatesBinding
import alvotor.mobile.android.R

class ProgressDetailsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Set once in init, after all nine child lookups have succeeded.
     */
    val binding: OrderUpdatesBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.progress_details_view, this)
        // Look up the inflated children; the first missing one fails with its resource name
        val label0 = ViewBindings.findChildViewById<TextView>(this, R.id.label0)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label0))
        val label1 = ViewBindings.findChildViewById<TextView>(this, R.id.label1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label1))
        val label2 = ViewBindings.findChildViewById<TextView>(this, R.id.label2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label2))
        val orderProgressLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.order_progress_layout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.order_progress_layout))
        val orderReceivedLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.order_received_layout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.order_received_layout))
        val orderStatusLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.order_status_layout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.order_status_layout))
        val time0 = ViewBindings.findChildViewById<TextView>(this, R.id.time0)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.time0))
        val time1 = ViewBindings.findChildViewById<TextView>(this, R.id.time1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.time1))
        val time2 = ViewBindings.findChildViewById<TextView>(this, R.id.time2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.time2))
        // The arguments are positional, so their order must match the OrderUpdatesBinding
        // constructor.
        binding = OrderUpdatesBinding(
            this, label0, label1, label2, orderProgressLayout, orderReceivedLayout,
            orderStatusLayout, time0, time1, time2
        )
    }

    /**
     * Each label string pairs with the time string that follows it: label0 with time0, label1 with
     * time1 and label2 with time2.
     */
    data class ViewState(
        val label0: String,
        val time0: String,
        val label1: String,
        val time1: String,
        val label2: String,
        val time2: String
    )

    /**
     * Overwrites all six texts on every call, so passing an empty string clears that view's text
     * instead of keeping the old value.
     */
    fun bind(state: ViewState) {
        binding.label0.text = state.label0
        binding.time0.text = state.time0
        binding.label1.text = state.label1
        binding.time1.text = state.time1
        binding.label2.text = state.label2
        binding.time2.text = state.time2
    }
}

/*
 * Shows order history as a RecyclerView list. The ListAdapter diffs submitted lists with the
 * order-item comparison, and onCreateViewHolder inflates a row and wires its child views into a
 * binding by hand. onBindViewHolder then fills that binding from an
 * OrderHistoryViewModel.OrderItem. Each row gets a status label and a background color picked from
 * the order's status, plus a click listener built from the adapter and the bound item. Any item of
 * another type fails the casts in binding and diffing.
 */
package app.orderhistory.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.addresslist.handlers.ActionClickListener
import app.binding.OrderHistoryItemBinding
import app.model2.OrderStatus
import io.reactivex.subjects.PublishSubject
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.orderhistory.OrderHistoryViewModel
import androidx.viewbinding.ViewBindings

/**
 * Declared over Any, but ItemDiffCallback(0) and onBindViewHolder both treat every item as an
 * OrderItem.
 */
class OrderHistoryAdapter : ListAdapter<Any, OrderHistoryAdapter.OrderItemViewHolder>(ItemDiffCallback(0)) {

    /**
     * A PublishSubject delivers only items pushed after a subscriber joins and replays nothing
     * earlier.
     */
    val clickEvents = PublishSubject.create<OrderHistoryViewModel.OrderItem>()

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val model = getItem(position) as OrderHistoryViewModel.OrderItem
        holder.binding.orderDate.text = model.formattedDate
        holder.binding.orderId.text = model.formattedId
        holder.binding.orderTotal.text = model.formattedTotal
        holder.binding.orderStatus.apply {
            val context = holder.binding.root.context
            // With no else branch this when must name every status, so a new status needs an arm
            // here and one in the color mapping below.
            text = when(model.order.status) {
                OrderStatus.received -> context.getString(R.string.order_status_received)
                OrderStatus.dispatched -> context.getString(R.string.order_status_dispatched)
                OrderStatus.atRestaurant -> context.getString(R.string.order_status_at_rest)
                OrderStatus.enRoute -> context.getString(R.string.order_status_en_route)
                OrderStatus.completed -> context.getString(R.string.order_status_completed)
                OrderStatus.cancelled -> context.getString(R.string.order_status_cancelled)
        }
            setBackgroundColor(when(model.order.status) {
                OrderStatus.received -> context.getColor(R.color.status_brown)
                OrderStatus.dispatched -> context.getColor(R.color.status_blue)
                OrderStatus.atRestaurant -> context.getColor(R.color.status_purple)
                OrderStatus.enRoute -> context.getColor(R.color.status_orange)
                OrderStatus.completed -> context.getColor(R.color.status_green)
                OrderStatus.cancelled -> context.getColor(R.color.status_red)
            })
        }
        // Rows are recycled, so the listener is set on every bind and refers to the item shown now
        // rather than one bound earlier.
        holder.itemView.setOnClickListener(ActionClickListener(this, model, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing false leaves the row unattached, because RecyclerView adds it to the parent
        // itself.
        val view = inflater.inflate(R.layout.order_history_item_view, parent, false)
        // Looks up each child view in turn; the id of the first missing one is reported
        var missingId = R.id.order_date
        val orderDate = ViewBindings.findChildViewById(view, R.id.order_date) as TextView?
        if (orderDate != null) {
            missingId = R.id.order_id
            val orderId = ViewBindings.findChildViewById(view, R.id.order_id) as TextView?
            if (orderId != null) {
                missingId = R.id.order_status
                val orderStatus = ViewBindings.findChildViewById(view, R.id.order_status) as TextView?
                if (orderStatus != null) {
                    missingId = R.id.order_total
                    val orderTotal = ViewBindings.findChildViewById(view, R.id.order_total) as TextView?
                    if (orderTotal != null) {
                        missingId = R.id.select_order_button
                        val selectOrderButton = ViewBindings.findChildViewById(view, R.id.select_order_button) as ImageView?
                        if (selectOrderButton != null) {
                            missingId = R.id.vertical_barrier
                            val verticalBarrier = ViewBindings.findChildViewById(view, R.id.vertical_barrier) as Barrier?
                            if (verticalBarrier != null) {
                                // This is reached only when all six children were found, and the
                                // root must be a ConstraintLayout or this cast throws.
                                val layout = view as ConstraintLayout
                                return OrderItemViewHolder(
                                    OrderHistoryItemBinding(
                                        layout,
                                        orderDate,
                                        orderId,
                                        orderStatus,
                                        orderTotal,
                                        selectOrderButton,
                                        verticalBarrier
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if order_date and order_id exist but order_status does not, missingId still
        // holds R.id.order_status here, so that name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class OrderItemViewHolder(
        val binding: OrderHistoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            /**
             * Matches the default item view type of 0, since this adapter does not override
             * getItemViewType.
             */
            const val VIEW_TYPE = 0
        }
    }
}

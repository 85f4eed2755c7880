/*
 * Shows a cart's cost breakdown as a fixed set of amount and label text views. Construction
 * inflates the layout into this view and gathers all sixteen text views into one binding, failing
 * at once if any is missing. bind then copies each amount from CartTotals into its text view and
 * leaves the labels as the layout defines them.
 */
package alvotor.mobile.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CartTotalBinding
import alvotor.mobile.android.R
import androidx.viewbinding.ViewBindings as ViewFinder
import alvotor.mobile.android.data.model.CartTotals

class CartTotalView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: CartTotalBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // lookups below search them.
        inflater.inflate(R.layout.cart_total_view, this)

        // Looks up a required child view, failing with its resource name when absent
        fun requireTextView(id: Int): TextView =
            ViewFinder.findChildViewById(this, id) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Arguments are positional, so their order must follow the binding's constructor
        // parameters. Any id absent from cart_total_view throws here during construction rather
        // than later in bind.
        binding = CartTotalBinding(
                this,
                requireTextView(R.id.coupon),
                requireTextView(R.id.coupon_label),
                requireTextView(R.id.delivery_fee),
                requireTextView(R.id.delivery_label),
                requireTextView(R.id.fee),
                requireTextView(R.id.fee_label),
                requireTextView(R.id.gift_card),
                requireTextView(R.id.gift_card_label),
                requireTextView(R.id.gratuity),
                requireTextView(R.id.gratuity_label),
                requireTextView(R.id.min_order_fee),
                requireTextView(R.id.min_order_fee_label),
                requireTextView(R.id.subtotal),
                requireTextView(R.id.subtotal_label),
                requireTextView(R.id.total),
                requireTextView(R.id.total_label)
        )
    }

    /**
     * Sets only the eight amount views, each formatted by its own toDisplayString. Calling it
     * again overwrites the previous values.
     */
    fun bind(totals: CartTotals) {
        binding.subtotal.text = totals.subtotal.toDisplayString()
        binding.fee.text = totals.serviceFee.toDisplayString()
        binding.deliveryFee.text = totals.delivery.toDisplayString()
        binding.gratuity.text = totals.gratuity.toDisplayString()
        binding.coupon.text = totals.coupon.toDisplayString()
        binding.giftCard.text = totals.giftCard.toDisplayString()
        binding.minOrderFee.text = totals.minOrderFee.toDisplayString()
        binding.total.text = totals.total.toDisplayString()
    }
}

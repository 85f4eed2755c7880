/*
 * Inflates address_view into this ConstraintLayout, looks up its three TextViews and wraps them in
 * an AddressViewBinding built by hand. After that, only the address text is set, through bind. The
 * label and delivery-instructions views keep whatever the layout gives them.
 */
package alvotor.mobile.android.screens.ordertracking.views

import alvotor.mobile.android.databinding.AddressViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import alvotor.mobile.android.R

class AddressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Assigned once in init, after every child lookup has succeeded, so any code that runs after
     * construction sees a complete binding.
     */
    val binding: AddressViewBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.address_view, this)
        // Look up the inflated children; the first missing one fails with its resource name
        val addressText = ViewBindings.findChildViewById<TextView>(this, R.id.address)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.address))
        val addressLabel = ViewBindings.findChildViewById<TextView>(this, R.id.address_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.address_label))
        val deliveryInstructions = ViewBindings.findChildViewById<TextView>(this, R.id.delivery_instructions)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.delivery_instructions))
        binding = AddressViewBinding(this, addressText, addressLabel, deliveryInstructions)
    }

    val address: TextView get() = binding.address
    /**
     * Replaces the address text on each call and leaves the label and instructions untouched.
     */
    fun bind(text: String) {
        address.text = text
    }
}

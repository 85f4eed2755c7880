/*
 * Inflates more_info_view, finds its status image and description text, and wraps them in a
 * MoreInfoViewBinding, imported here under the alias FoodOptionBinding. bind shows an optional
 * description. The image is left as the layout sets it.
 */
package alvotor.mobile.android.screens.ordertracking.views

import alvotor.mobile.android.databinding.MoreInfoViewBinding as FoodOptionBinding
import app.core.Optional
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import alvotor.mobile.android.R

class MoreInfoView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: FoodOptionBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.more_info_view, this)
        // Look up the inflated children; the first missing one fails with its resource name
        val flyingForkStatusDrawable = ViewBindings.findChildViewById<ImageView>(this, R.id.flying_fork_status_drawable)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.flying_fork_status_drawable))
        val orderStatusDescription = ViewBindings.findChildViewById<TextView>(this, R.id.order_status_description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.order_status_description))
        binding = FoodOptionBinding(this, flyingForkStatusDrawable, orderStatusDescription)
    }

    /**
     * Shortcut to the description TextView held by the binding.
     */
    val moreInfo get() = binding.orderStatusDescription

    /**
     * A null value clears the description to an empty string rather than leaving the previous text
     * in place.
     */
    fun bind(info: Optional<String>) {
        moreInfo.text = info.value ?: ""
    }
}

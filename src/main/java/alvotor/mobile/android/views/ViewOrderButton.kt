/*
 * Wraps a single button inflated from view_order_button_layout and fails during construction if
 * the viewCart view is missing. Its clicks go through a ClickDispatcher built with this view and
 * the number 13.
 */
package alvotor.mobile.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ViewTextPairBinding
import app.ui.listeners.ClickDispatcher
import alvotor.mobile.android.R
import androidx.viewbinding.ViewBindings as ViewFinder

class ViewOrderButton(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    val binding: ViewTextPairBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_order_button_layout, this)

        val button = ViewFinder.findChildViewById(this, R.id.viewCart) as alvotor.mobile.android.core.ui.Button?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.viewCart))

        // The binding's root is this layout, and its only child reference is the button found
        // above.
        binding = ViewTextPairBinding(this, button)

        button.setOnClickListener(ClickDispatcher(this, 13))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

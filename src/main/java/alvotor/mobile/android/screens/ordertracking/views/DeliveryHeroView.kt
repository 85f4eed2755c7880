/*
 * Inflates delivery_hero_view into this layout, finds its two TextViews and hands them to a
 * ViewTextBinding; bind later writes a single string through that binding's titleText.
 */
package alvotor.mobile.android.screens.ordertracking.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ViewTextBinding
import alvotor.mobile.android.R

class DeliveryHeroView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Built in init from the two looked-up views; construction throws before this is set if either
     * view is absent.
     */
    val binding: ViewTextBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.delivery_hero_view, this)
        // Look up the inflated children; the first missing one fails with its resource name
        val deliveryHero = ViewBindings.findChildViewById<TextView>(this, R.id.delivery_hero)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.delivery_hero))
        val deliveryHeroLabel = ViewBindings.findChildViewById<TextView>(this, R.id.delivery_hero_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.delivery_hero_label))
        binding = ViewTextBinding(this, deliveryHero, deliveryHeroLabel)
    }

    /**
     * Writes only to the view that ViewTextBinding exposes as titleText; the other view it was
     * given keeps the layout's text.
     */
    fun bind(text: String) {
        binding.titleText.text = text
    }
}

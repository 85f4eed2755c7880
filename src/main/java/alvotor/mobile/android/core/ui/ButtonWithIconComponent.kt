/*
 * A FrameLayout that inflates an icon-and-text layout, binds its three child views, reads the text
 * and icon from XML attributes and prepares two Highlight looks. setHighlight switches the
 * background, text color and icon tint between the highlight look and the normal look. Text and
 * iconRes are applied only once in init, so later writes to them do not change the views.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ButtonWithIconBinding as WarningBannerBinding
import alvotor.mobile.android.R.styleable as Styleable
import alvotor.mobile.android.R
import androidx.viewbinding.ViewBindings as ViewFinder

class ButtonWithIconComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: WarningBannerBinding

    lateinit var text: String
    /**
     * Stays 0 unless the XML supplies an icon resource at attribute index 0.
     */
    var iconRes: Int = DEFAULT_VALUE
    var highlight: Highlight
    var normal: Highlight

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_button_with_icon, this)
        // Bind views
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val constraintLayout = ViewFinder.findChildViewById(this, R.id.constraint_layout) as ConstraintLayout?
            ?: throw missingView(R.id.constraint_layout)
        val icon = ViewFinder.findChildViewById(this, R.id.icon) as ImageView?
            ?: throw missingView(R.id.icon)
        val textView = ViewFinder.findChildViewById(this, R.id.text) as TextView?
            ?: throw missingView(R.id.text)
        binding = WarningBannerBinding(
            this@ButtonWithIconComponent,
            constraintLayout,
            icon,
            textView,
            0,
        )

        val ta = context.obtainStyledAttributes(attrs, Styleable.buttonWithIconComponent, 0, 0)

        // Index 1 is the text and index 0 the icon within the buttonWithIconComponent styleable; a
        // missing text falls back to the default string.
        text = ta.getString(1) ?: "Order For later!"
        iconRes = ta.getResourceId(0, iconRes)

        ta.recycle()
        // Both looks are resolved once from the construction context, so each setHighlight call
        // reuses the same colors and Drawable objects.
        highlight = Highlight(
            textIconColor = ContextCompat.getColor(context, R.color.tomato),
            background = ContextCompat.getDrawable(context, R.drawable.button_rounded_orange),
        )

        normal = Highlight(
            textIconColor = ContextCompat.getColor(context, R.color.black),
            background = ContextCompat.getDrawable(context, R.drawable.button_rounded_grey),
        )

        binding.text.text = text
        binding.icon.setImageResource(iconRes)
    }

    /**
     * Background, text color and icon color filter all come from one Highlight, so the views never
     * mix the two looks; for example, setHighlight(true) tints the icon with the tomato color.
     */
    fun setHighlight(isHighlighted: Boolean) {
        if (isHighlighted) {
            binding.constraintLayout.setBackground(highlight.background)
            binding.text.setTextColor(highlight.textIconColor)
            binding.icon.setColorFilter(highlight.textIconColor)
        } else if (!isHighlighted) {
            binding.constraintLayout.setBackground(normal.background)
            binding.text.setTextColor(normal.textIconColor)
            binding.icon.setColorFilter(normal.textIconColor)
        }
    }

    data class Highlight(val textIconColor: Int, val background: Drawable?)

    private companion object {
        private const val DEFAULT_VALUE = 0
    }
}

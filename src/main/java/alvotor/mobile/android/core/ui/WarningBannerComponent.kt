/*
 * Shows a clickable banner whose message and background color come from XML attributes, with
 * fallbacks when they are absent. The init block inflates the layout, binds its three child views,
 * applies the text and background, and forwards clicks on the whole banner to onClick.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.WarningBannerBinding
import alvotor.mobile.android.R
import androidx.viewbinding.ViewBindings.findChildViewById

class WarningBannerComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: WarningBannerBinding
    var label: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }
    /**
     * The click listener looks this property up at click time, so a lambda assigned after
     * construction takes effect without registering the listener again.
     */
    var onClick: () -> Unit = {}
    private lateinit var text: String
    @ColorRes
    private var backgroundColor: Int

    init {
        inflate(context, R.layout.layout_warning_banner, this)

        // Look up the inflated views, failing on the first one that is missing
        val constraintLayout = findChildViewById<ConstraintLayout>(this, R.id.constraint_layout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.constraint_layout))
        val icon = findChildViewById<ImageView>(this, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val labelView = findChildViewById<TextView>(this, R.id.label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label))

        binding = WarningBannerBinding(this, constraintLayout, icon, labelView)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.WarningBanner, 0, 0)
        // Missing text falls back to a fixed placeholder message and a missing color to
        // R.color.tomato; label can replace the text later.
        text = attributes.getString(1) ?: "Call or CTA!"
        backgroundColor = attributes.getResourceId(0, R.color.tomato)
        attributes.recycle()

        binding.label.text = text
        binding.constraintLayout.setBackgroundResource(backgroundColor)

        setOnClickListener { onClick() }
    }
}

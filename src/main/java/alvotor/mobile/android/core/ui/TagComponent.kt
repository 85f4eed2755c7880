/*
 * A small label view that inflates a single title text view, then sets the title's text and
 * background from XML attributes, falling back to built-in defaults.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.TagComponentBinding as WhoForCommentBinding
import alvotor.mobile.android.R

class TagComponent(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val binding: WhoForCommentBinding

    private lateinit var text: String
    private var backgroundColorRes = 0

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_tag_component,
            this
        )
        // Construction fails with a NullPointerException if the layout lacks the title view.
        binding = ViewBindings.findChildViewById<TextView>(this, R.id.tag_title)?.let {
            WhoForCommentBinding(
                root = this,
                title = it
            )
        } ?: throw resources.getResourceName(R.id.tag_title).let {
            NullPointerException("Missing required view with ID: $it")
        }

        context.obtainStyledAttributes(
            attrs,
            R.styleable.TagComponent,
            0,
            0
        ).apply {
            // A missing text attribute gives the default label, and a missing background gives
            // R.color.tomato.
            text = getString(1) ?: "Order For later!"
            backgroundColorRes = getResourceId(
                0,
                R.color.tomato
            )

            recycle()
        }

        // These are applied after recycle, using the values already copied out of the attributes.
        binding.title.apply {
            setText(this@TagComponent.text)
            setBackgroundResource(backgroundColorRes)
        }
    }
}

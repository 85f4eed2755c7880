/*
 * A labelled multi-line text field in a table row whose properties read and write the bound views
 * directly and keep no state of their own. The constructor inflates the layout, binds five views,
 * then applies the XML attributes through those properties. For that reason binding must be
 * assigned before the attribute block runs. A focus listener is attached last.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.listeners.TextAreaFocusListener
import app.binding.TextAreaBinding
import extensions.requireText
import alvotor.mobile.android.R
import app.ui.widget.CustomTableRow

class TextArea(
        context: Context,
        attrs: AttributeSet?
) : CustomTableRow(context, attrs) {

    internal var binding: TextAreaBinding

    var label: CharSequence
        get() = binding.label.text
        set(value) {
            binding.label.text = value
        }

    var hint: CharSequence?
        get() = binding.textInputLayout.hint
        set(value) {
            binding.textInputLayout.hint = value
        }

    /**
     * Text is stored as editable, so the field can still be typed into, and reading returns the
     * current contents.
     */
    var textInputEditText: CharSequence?
        get() = binding.textInputEditText.text
        set(value) {
            binding.textInputEditText.setText(value, TextView.BufferType.EDITABLE)
        }

    /**
     * Reading gives the line count of the current text layout, which can differ from the value
     * last set and is 0 before layout. Setting fixes the field's height to that many lines.
     */
    var lineCount: Int
        get() = binding.textInputEditText.lineCount
        set(value) {
            binding.textInputEditText.setLines(value)
        }

    var optional: Boolean
        get() = binding.optionalLabel.visibility == View.VISIBLE
        set(value) {
            binding.optionalLabel.apply {
                // Hiding uses GONE, so the optional label takes no space, and optional reads true
                // only while the label is VISIBLE.
                visibility = when (value) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

    companion object {
        const val defaultValue = 0
    }

    init {
        LayoutInflater.from(context).inflate(
                R.layout.layout_text_area,
                this
        )

        // If any of the five views is missing from the layout, construction fails with a
        // NullPointerException that names the resource.
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.constraint_layout)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.constraint_layout)
                )
        val labelView = ViewBindings.findChildViewById<TextView>(this, R.id.label)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.label)
                )
        val optionalLabel = ViewBindings.findChildViewById<TextView>(this, R.id.optional_label)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.optional_label)
                )
        val editText = ViewBindings.findChildViewById<TextInputEditText>(this, R.id.textInputEditText)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.textInputEditText)
                )
        val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(this, R.id.textInputLayout)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.textInputLayout)
                )
        binding = TextAreaBinding(this, constraintLayout, labelView, optionalLabel, editText, inputLayout)

        context.obtainStyledAttributes(
                attrs,
                R.styleable.TextArea
        ).apply {
            hint = getString(0)

            label = requireText(
                    4
            )

            // With no text attribute, the field starts filled with the optional_label string
            // rather than empty.
            textInputEditText = getString(
                    3
            ) ?: context.getString(R.string.optional_label)

            // The field has three lines unless the attribute says otherwise.
            lineCount = getInt(
                    1,
                    3
            )

            optional = getBoolean(
                    2,
                    false
            )

            // With animation off, the hint changes between its states without animating.
            binding.textInputLayout.isHintAnimationEnabled = false

            recycle()
        }

        binding.textInputEditText.onFocusChangeListener = TextAreaFocusListener(this, context)
    }

}

/*
 * Builds a labelled text-field row from an inflated layout and configures it once, from XML
 * attributes, at construction. The init block inflates the layout, finds each child view by id and
 * wraps them in a TextInputBinding. It then copies styled attribute values into the label, hint,
 * description, optional marker, autofill settings and input type, and sets the underline
 * background and padding. After that, callers read or write the text, request focus, change
 * focusability or attach a click handler, all through the binding's edit text.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.TextInputBinding
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import alvotor.mobile.android.R
import utils.dpToPx
import androidx.viewbinding.ViewBindings.findChildViewById
import app.ui.widget.CustomTableRow

open class TextInput(context: Context, attrs: AttributeSet?) : CustomTableRow(context, attrs) {

    /**
     * Holds the same views as the internal fields below, and the class's own members reach them
     * through it.
     */
    internal val binding: TextInputBinding
    internal val inputLabel: TextView
    internal val optionalLabel: TextView
    internal val textInputLayout: TextInputLayout
    internal val editText: TextInputEditText
    internal val endIcon: ImageView

    /**
     * A read returns null when the edit text has no Editable, otherwise its content as a String; a
     * write replaces the whole content.
     */
    var text: String?
        get() {
            val text = binding.editText.text
            return text?.toString()
        }
        set(text) {
            binding.editText.setText(text)
        }

    /**
     * Each read calls requestFocus, so reading this property moves focus and returns whether that
     * request succeeded.
     */
    val focus: Boolean
        get() = binding.editText.requestFocus()

    init {
        View.inflate(context, R.layout.layout_text_input, this)

        // Look up the inflated views, failing on the first one that is missing
        val inputEditText = findChildViewById<TextInputEditText>(this, R.id.input_edit_text)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.input_edit_text))
        val inputLabelView = findChildViewById<TextView>(this, R.id.input_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.input_label))
        val optionalLabelView = findChildViewById<TextView>(this, R.id.optional_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.optional_label))
        val endIconView = findChildViewById<ImageView>(this, R.id.text_input_end_icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_input_end_icon))
        val layout = findChildViewById<TextInputLayout>(this, R.id.textInputLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textInputLayout))

        binding = TextInputBinding(this, inputEditText, inputLabelView, optionalLabelView, endIconView, layout)
        inputLabel = inputLabelView
        optionalLabel = optionalLabelView
        textInputLayout = layout
        editText = inputEditText
        endIcon = endIconView

        // Values are read by styleable index, and the array is recycled once, after the last read.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TextInput)
        binding.inputLabel.text = attributes.getString(6)
        // With saving disabled, the framework does not save or restore this edit text's state, so
        // its content comes only from what the owner sets through text.
        binding.editText.isSaveEnabled = false
        binding.editText.hint = attributes.getString(0)
        binding.editText.contentDescription = attributes.getString(2)
        // The marker is only ever made visible here and never hidden, so when the attribute is
        // false or absent its visibility is whatever the layout gives it.
        val isOptional = attributes.getBoolean(7, false)
        if (isOptional) {
            binding.optionalLabel.visibility = View.VISIBLE
        }
        // Autofill settings exist only from API 26, so on older devices these attributes are
        // ignored; without the attribute, the field is left out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.editText.importantForAutofill = attributes.getInt(
                    5, View.IMPORTANT_FOR_AUTOFILL_NO)
            binding.editText.setAutofillHints(attributes.getString(4))
        }
        // Without the attribute, the field takes plain text.
        binding.editText.inputType = attributes.getInt(1, InputType.TYPE_CLASS_TEXT)
        attributes.recycle()

        background = AppCompatResources.getDrawable(context, R.drawable.layout_underline)
        setPadding(0, dpToPx(12), 0, dpToPx(8))
    }

    fun setEditTextFocusable(focusable: Boolean) {
        binding.editText.isFocusable = focusable
    }

    /** Calls [listener] when the field is tapped. */
    fun setOnInputClickListener(listener: () -> Unit) {
        binding.editText.setOnClickListener { listener() }
    }
}

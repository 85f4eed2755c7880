/*
 * A horizontal LinearLayout that wraps a MaterialCheckBox and a TextView and acts as one checkbox.
 * Its text, initial state and clickability come from XML attributes. performClick toggles the
 * inner box, rebuilds the spoken description and announces the new state. A custom accessibility
 * delegate marks the node as not checkable and adds a "Toggle" click action.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import componentbinding.FoodOptionBinding
import alvotor.mobile.android.R.styleable as Styleable
import alvotor.mobile.android.R
import util.AndroidUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class CheckBox(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: FoodOptionBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_check_box, this)
        // Builds the exception thrown when a required view is missing from layout_check_box.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val checkbox = ViewFinder.findChildViewById(this, R.id.checkbox) as MaterialCheckBox?
            ?: throw missingView(R.id.checkbox)
        val textview = ViewFinder.findChildViewById(this, R.id.textview) as TextView?
            ?: throw missingView(R.id.textview)
        binding = FoodOptionBinding(
            this@CheckBox,
            checkbox,
            textview,
        )

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Runs after binding is assigned, because it writes to the inner views.
        applyStyledAttributes(attrs)

        setAccessibilityDelegate(CheckBoxAccessibilityDelegate())
    }

    private fun applyStyledAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, Styleable.checkBox)

        // Text is set before contentDescription is built, since the description reads it back; for
        // example, checked with the text "Extra cheese" gives "Checked. Extra cheese checkbox."
        setText(AndroidUtils.getTextOrEmptyString(ta, 2))
        // Index 1 is the initial checked state and index 0 whether the inner box takes clicks
        // itself; they default to unchecked and clickable.
        setChecked(ta.getBoolean(1, false))
        contentDescription = checkedState + ". " + getText() + " checkbox."
        (binding.checkbox as MaterialCheckBox).isClickable = ta.getBoolean(0, true)

        ta.recycle()
    }

    private val checkedState: String
        get() = if (isChecked()) "Checked" else "Not Checked"

    fun isChecked(): Boolean = (binding.checkbox as MaterialCheckBox).isChecked

    fun getText(): CharSequence = (binding.textview as TextView).text

    /**
     * Toggles first, so checkedState and the new description reflect the new state before the
     * announcement; super.performClick then notifies any click listener.
     */
    override fun performClick(): Boolean {
        setChecked(!isChecked())
        contentDescription = checkedState + ". " + getText() + " checkbox."
        // Announce the toggle
        announceForAccessibility(checkedState)
        return super.performClick()
    }

    fun setChecked(value: Boolean) {
        (binding.checkbox as MaterialCheckBox).isChecked = value
    }

    fun setText(value: CharSequence) {
        (binding.textview as TextView).text = value
    }

    // Turns off talkback announcements for checkboxes since we are incorporating custom ("Checked" and "Not Checked").
    class CheckBoxAccessibilityDelegate : View.AccessibilityDelegate() {
        /**
         * Clearing className and isCheckable keeps the node from being announced as a checkbox,
         * while the click action carries the label "Toggle".
         */
        override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val stateOfCheckBox =
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    "Toggle",
                )

            info.className = ""
            info.isCheckable = false
            info.addAction(stateOfCheckBox)
        }
    }
}

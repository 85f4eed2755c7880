/*
 * Presents a two-option switch with a text label on each side: unchecked selects the start option
 * and checked selects the end option. Tapping either label sets the switch state. The switch's
 * change listener then recolors the labels and calls performClick, which reports the state to
 * onCheckChangeListener, rewrites the content description and makes announcements. A custom
 * accessibility delegate exposes the row as one clickable node, labelled with the option a click
 * would move to.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import bindings.ToggleBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import alvotor.mobile.android.R
import utils.dpToPx
import utils.readText
import androidx.viewbinding.ViewBindings.findChildViewById
import views.resolveColor

class Toggle(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val textEnd: CharSequence get() = binding.toggleEndText.text
    val textStart: CharSequence get() = binding.toggleStartText.text
    val isChecked: Boolean get() = binding.toggle.isChecked
    private val binding: ToggleBinding
    /**
     * Called from performClick with the current state; setChecked with an unchanged value fires no
     * change event, so no new notification follows.
     */
    var onCheckChangeListener: ((Boolean) -> Unit)? = null

    override fun performClick(): Boolean {
        onCheckChangeListener?.invoke(isChecked)
        // Example: with start text "Off", end text "On" and the switch checked, the description
        // becomes "On Selected" and the next announcement is "Double tap to Off".
        contentDescription = if(isChecked) "$textEnd Selected" else "$textStart Selected"
        announceForAccessibility(contentDescription)
        if(isChecked) {
            announceForAccessibility("Double tap to $textStart")
        } else {
            announceForAccessibility("Double tap to $textEnd")
        }

        return super.performClick()
    }

    init {
        inflate(context, R.layout.layout_toggle, this)

        // Look up the inflated views, failing on the first one that is missing
        val toggle = findChildViewById<SwitchMaterial>(this, R.id.toggle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toggle))
        val toggleEndText = findChildViewById<TextView>(this, R.id.toggle_end_text)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toggle_end_text))
        val toggleStartText = findChildViewById<TextView>(this, R.id.toggle_start_text)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toggle_start_text))

        binding = ToggleBinding(this, toggle, toggleEndText, toggleStartText)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setPadding(0, dpToPx(12),0, dpToPx(12))
        layoutParams = LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.Toggle)
        // Index 3 fills the start side and index 2 the end side; setChecked runs before the change
        // listener is attached below, so here it neither recolors nor notifies.
        setTextStart(attributes.readText(3))
        setTextEnd(attributes.readText(2))
        setChecked(attributes.getBoolean(0, false))
        contentDescription = "${binding.toggleStartText.text} selected"
        attributes.recycle()

        // The delegate clears the class name and checkable flag and adds a click action labelled
        // with the opposite option, such as "Off" while checked.
        this.accessibilityDelegate = object: View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val actionLabel = if(isChecked) textStart.toString() else textEnd.toString()
                val clickAction = AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    actionLabel
                )
                info.className = ""
                info.isCheckable = false
                info.addAction(clickAction)
            }

        }
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.toggle.setOnCheckedChangeListener { _, checked -> updateColors(checked) }
        // The initial colors are applied by hand because the listener was attached after
        // setChecked; this call also runs performClick, which replaces the description set above.
        updateColors(binding.toggle.isChecked)
        binding.toggleEndText.setOnClickListener { setChecked(true) }
        binding.toggleStartText.setOnClickListener { setChecked(false) }
    }

    /**
     * Also sets the switch's own on text, so the label and the switch stay in step.
     */
    fun setTextEnd(value: CharSequence) {
        binding.toggleEndText.text = value
        binding.toggle.textOn = value
    }

    fun setTextStart(value: CharSequence) {
        binding.toggleStartText.text = value
        binding.toggle.textOff = value
    }

    fun setChecked(checked: Boolean) {
        binding.toggle.isChecked = checked
    }

    /**
     * When checked, the end label gets colorSelection and the start label colorInactive, and
     * unchecked reverses them; the call ends in performClick, so each call also notifies the
     * listener and announces.
     */
    fun updateColors(isChecked: Boolean) {
        if (isChecked) {
            binding.toggleEndText.setTextColor(
                context.resolveColor(R.attr.colorSelection)
            )
            binding.toggleStartText.setTextColor(
                context.resolveColor(R.attr.colorInactive)
            )
        } else {
            binding.toggleEndText.setTextColor(
                context.resolveColor(R.attr.colorInactive)
            )
            binding.toggleStartText.setTextColor(
                context.resolveColor(R.attr.colorSelection)
            )
        }
        performClick()
    }
}

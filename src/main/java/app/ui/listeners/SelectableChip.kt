/*
 * Material chip that takes its text and icon from XML attributes and reports check changes through
 * an assignable callback. The icon is applied only when the attributes mark it visible.
 * setChipSelected sets the checked state directly.
 */
package app.ui.listeners

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.R.styleable as Styleable

class SelectableChip(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Chip(context, attrs) {

    var chipId = ""
    var onCheckChange: ((Boolean) -> Unit)? = null

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, Styleable.Chip)
        val chipText = styledAttrs.getString(5)
        val chipIconVisible = styledAttrs.getBoolean(18, false)
        val chipIcon = styledAttrs.getDrawable(14)

        text = chipText
        iconStartPadding = 10f
        if (chipIconVisible) {
            this.chipIcon = chipIcon
            isChipIconVisible = chipIconVisible
        }
        setOnCheckedChangeListener { _, isChecked -> onCheckChange?.invoke(isChecked) }

        // The typed array is recycled only after every read, because it must not be used once it
        // has been recycled.
        styledAttrs.recycle()
    }

    fun setChipSelected(b: Boolean) {
        isChecked = b
    }

}

/*
 * Inflates layout_hours into itself and shows an open time, a closed time and an optional
 * separator, aligned to the end. Callers assign openTime, closedTime and separatorVisible, and
 * each setter writes straight into the inflated views.
 */
package app.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import alvotor.mobile.android.R

class HoursView constructor(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, null) {
    private val closedTextView: TextView
    private val openTextView: TextView
    private val separator: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_hours, this)
        // All three text views are required in the layout_hours layout
        closedTextView = findViewById(R.id.closed_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.closed_text_view)
            )
        openTextView = findViewById(R.id.open_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.open_text_view)
            )
        separator = findViewById(R.id.seperator)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.seperator)
            )
    }

    /**
     * The "" defaults are field initializers and do not run the setters, so the text views keep
     * their layout text until assigned.
     */
    var openTime = ""
        set(value) {
            openTextView.text = value
            field = value
        }
    var closedTime = ""
        set(value) {
            closedTextView.text = value
            field = value
        }
    var separatorVisible = true
        set(value) {
            // Only false touches the view, so assigning true after false leaves the separator
            // hidden.
            if (!value) {
                separator.visibility = GONE
            }
            field = value
        }

    init {
        gravity = Gravity.END
    }
}

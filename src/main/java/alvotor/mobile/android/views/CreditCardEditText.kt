/*
 * Groups card digits visually with spans that draw a space after each group's last character, so
 * the text itself never holds spaces. updateSpans recomputes the spans from grouping and from the
 * length filter exposed as maxLength.
 */
package alvotor.mobile.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CreditCardEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    var grouping: Array<Int> = arrayOf(4, 4, 4, 4)
        set(value) {
            field = value
            // Reapplies the spans at once so the new group sizes show without waiting for an edit.
            updateSpans(editableText)
        }

    var maxLength: Int?
        get() = (filters.firstOrNull { it is InputFilter.LengthFilter } as? InputFilter.LengthFilter)?.max
        set(value) {
            // Replaces any existing length filter and keeps the other filters in their order.
            // Setting null leaves no length limit.
            filters = filters.filter { it !is InputFilter.LengthFilter }.toMutableList()
                .apply {
                    if (value != null) {
                        add(InputFilter.LengthFilter(value))
                    }
                }
                .toTypedArray()
        }

    init {
        updateSpans(editableText)
    }

    // Draws the spanned character followed by a space to separate digit groups
    class GroupSpacerSpan : ReplacementSpan() {
        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            canvas.drawText("${text.subSequence(start, end)} ", x, y.toFloat(), paint)
        }

        /**
         * The width is the spanned text plus one space, truncated to Int. fm is not changed.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val spaceLength = paint.measureText(" ", 0, 1)
            return (spaceLength + paint.measureText(text, start, end)).toInt()
        }
    }

    fun updateSpans(editable: Editable) {
        editable.getSpans(0, editable.length, GroupSpacerSpan::class.java).forEach {
            editable.removeSpan(it)
        }

        // Cumulative end positions of each digit group
        val groupingRange = grouping.fold(mutableListOf<Int>()) { acc, next ->
            acc.let {
                if (acc.isEmpty()) {
                    acc.add(next)
                } else {
                    acc.add(acc.last() + next)
                }
                acc
            }
        }

        // The return leaves updateSpans, not just this group, so once an end passes the text or
        // reaches maxLength, later ends are skipped. With no maxLength the limit is 0, so no spans
        // are set at all. Example: grouping 4,4,4,4, maxLength 19 and 10 characters give spans at
        // indexes 3 and 7, then end 12 stops the loop because 12 >= 11. With maxLength 16, end 16
        // stops, so no space follows the last group.
        groupingRange.forEach {
            if (it >= editable.length + 1 || it >= (maxLength ?: 0)) {
                return
            }

            editable.setSpan(GroupSpacerSpan(), it - 1, it, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

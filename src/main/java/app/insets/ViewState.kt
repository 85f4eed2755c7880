/*
 * Snapshots a view's padding and, when its layout params are MarginLayoutParams, its margins, as
 * values compared by content. The no-argument constructor gives all zeros, and a view without
 * margin params gets zero margins. equals and hashCode use both sets, so two snapshots match only
 * when every padding and margin value does.
 */
package app.insets

import android.view.View
import android.view.ViewGroup

internal class ViewState {

    val paddings: ViewDimensions
    val margins: ViewDimensions

    constructor() {
        paddings = ViewDimensions.ZERO
        margins = paddings
    }

    constructor(view: View) {
        paddings = ViewDimensions(
            view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom
        )
        margins = when (val lp = view.layoutParams) {
            is ViewGroup.MarginLayoutParams -> ViewDimensions(
                lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin
            )

            else -> ViewDimensions.ZERO
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewState
                && paddings == other.paddings
                && margins == other.margins
    }

    override fun hashCode(): Int{
        var result = paddings.hashCode()
        result = 31 * result + margins.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewState(paddings=$paddings, margins=$margins)"
    }
}

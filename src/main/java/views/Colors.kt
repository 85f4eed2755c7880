package views

import android.content.Context
import android.util.TypedValue

/** The colour the theme gives the attribute [attr]; black when the theme has none. */
fun Context.resolveColor(attr: Int): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value.data else 0xFF000000.toInt()
}

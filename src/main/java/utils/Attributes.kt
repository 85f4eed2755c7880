package utils

import android.content.res.TypedArray
import android.view.View

/** [dp] density-independent pixels in pixels on this view's screen. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/** The string attribute at [index], or "" when it is not set. */
fun TypedArray.readText(index: Int): String = getString(index) ?: ""

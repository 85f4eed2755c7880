package utils

import android.view.View

/** [dp] density-independent pixels in this view's pixels. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

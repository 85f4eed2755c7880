package helpers

import androidx.fragment.app.Fragment

/** [value] density-independent pixels in pixels on this fragment's screen. */
fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

package utils

import android.content.res.TypedArray

/** The string attribute at [index], or "" when it is not set. */
fun TypedArray.readText(index: Int): String = getString(index) ?: ""

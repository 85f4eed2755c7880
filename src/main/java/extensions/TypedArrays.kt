package extensions

import android.content.res.TypedArray

/** The text at [index]; the attribute is required, so a missing one throws. */
fun TypedArray.requireText(index: Int): String =
    getString(index) ?: throw IllegalArgumentException("Required attribute at index $index is missing")

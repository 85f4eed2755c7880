package app.util

import android.content.res.Resources
import android.util.TypedValue

/** The resolved attribute must be a dimension, as the caller converts it to pixels. */
fun checkTypedValue(typedValue: TypedValue) {
    if (typedValue.type != TypedValue.TYPE_DIMENSION) {
        throw Resources.NotFoundException("Attribute is not a dimension: type #0x" + Integer.toHexString(typedValue.type))
    }
}

package helpers

import android.content.Context
import android.widget.Toast

/** A toast telling of an error; [duration] is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
fun Context.makeErrorToast(message: String?, duration: Int): Toast = Toast.makeText(this, message, duration)

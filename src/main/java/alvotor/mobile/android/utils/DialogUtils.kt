package alvotor.mobile.android.utils

import android.widget.Toast
import application.appContext

/** Debug helpers that show values on the screen. */
object DialogUtils {

    /** Shows [number] (for example an order id) for a moment. */
    fun showNumberDialog(number: String) {
        Toast.makeText(appContext(), number, Toast.LENGTH_LONG).show()
    }
}

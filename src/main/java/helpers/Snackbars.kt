package helpers

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a snackbar above [anchor]. */
fun Fragment.showSnackbar(message: String?, anchor: View): Snackbar =
    Snackbar.make(requireView(), message.orEmpty(), Snackbar.LENGTH_LONG).setAnchorView(anchor).also { it.show() }

/** Shows [res] in a snackbar. */
fun Fragment.snackbar(@StringRes res: Int): Snackbar =
    Snackbar.make(requireView(), res, Snackbar.LENGTH_LONG).also { it.show() }

/** Shows [message] in a snackbar. */
fun Fragment.snackbar(message: String): Snackbar =
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).also { it.show() }

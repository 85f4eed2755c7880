package extensions

import alvotor.mobile.android.R
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Sets the view's margins with [block]. */
fun View.applyInsets(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    updateLayoutParams(block)
}

/** A message to show as a snackbar on a view. */
class SnackbarMessage(val text: String) {
    fun show(view: View) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }
}

/** [res] as a message to show as a snackbar. */
fun Fragment.makeSnackbar(@StringRes res: Int): SnackbarMessage = SnackbarMessage(getString(res))

/** Shows [message] as a snackbar on [view]; a null message shows the generic error. */
fun Fragment.showError(message: String?, view: View) {
    Snackbar.make(view, message ?: getString(R.string.errors_unknown_error), Snackbar.LENGTH_LONG).show()
}

package extensions

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Shows [res] as a snackbar on the screen; its OK action runs [handler]. */
fun Fragment.showError(@StringRes res: Int, handler: View.OnClickListener): Snackbar =
    Snackbar.make(requireView(), res, Snackbar.LENGTH_LONG)
        .setAction(android.R.string.ok, handler)
        .also { it.show() }

/** Shows [text] as a short toast. */
fun Fragment.showMessage(text: String) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

/** Shows [res] as a short toast. */
fun Fragment.showToast(@StringRes res: Int) {
    Toast.makeText(requireContext(), res, Toast.LENGTH_SHORT).show()
}

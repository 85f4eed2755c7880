package app.extensions

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Shows [res] (formatted with [args]) in a snackbar. */
fun Fragment.showSnackbar(@StringRes res: Int, vararg args: Any): Snackbar =
    Snackbar.make(requireView(), getString(res, *args), Snackbar.LENGTH_LONG).also { it.show() }

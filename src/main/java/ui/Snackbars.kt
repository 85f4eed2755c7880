package ui

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Shows [res] in a snackbar that stays until dismissed, set up by [configure] (its action). */
fun Fragment.foreverSnack(@StringRes res: Int, configure: Snackbar.() -> Unit): Snackbar =
    Snackbar.make(requireView(), res, Snackbar.LENGTH_INDEFINITE).apply(configure).also { it.show() }

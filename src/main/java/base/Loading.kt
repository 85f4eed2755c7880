package base

import androidx.fragment.app.Fragment
import progress.showProgress

/** Shows the shared loading dialog over the screen while it loads; [message] is not shown. */
fun Fragment.showLoading(message: String? = null) {
    showProgress()
}

package progress

import androidx.fragment.app.Fragment
import app.loading.LoadingDialogManager
import app.mainthread.MainThread

/**
 * Shows the shared loading dialog over the screen; a second call while it is held does nothing.
 */
fun Fragment.showProgress() {
    val context = requireContext()
    val manager = LoadingDialogManager
    check(MainThread.thread === Thread.currentThread()) {
        "This should ONLY be called on the main thread! Current: ${Thread.currentThread()}"
    }
    if (manager.dialog == null) {
        val dialog = LoadingDialogManager.LoadingDialog(context)
        manager.dialog = dialog
        dialog.show()
    }
}

/** Dismisses the shared loading dialog, if one is held. */
fun Fragment.hideProgress() {
    val manager = LoadingDialogManager
    check(MainThread.thread === Thread.currentThread()) {
        "This should ONLY be called on the main thread! Current: ${Thread.currentThread()}"
    }
    val dialog = manager.dialog
    if (dialog != null) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        manager.dialog = null
    }
}

package app.orderupdates

import android.view.View

/**
 * The order-update dialog's kind (6) of the app's merged listener `app.ui.listeners.ClickDispatcher`
 * (still pending), under the same (owner, kind) shape: "Continue" keeps the chosen channel on
 * checkout's view model, then closes the dialog.
 */
class OrderUpdatesContinueListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dialogFragment = owner as OrderUpdatesDialogFragment
        dialogFragment.viewModel.selection = dialogFragment.orderUpdatesForm.selectedOption
        dialogFragment.hideKeyboardAndDismiss()
    }
}

/*
 * Runs when the cart dialog's button is pressed: the footer's previous tip is restored first, then
 * the soft keyboard opened for the dialog's text field is hidden.
 */
package app.cart.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * Toggles the last tip back on the cart footer, then hides the keyboard
 * of the dialog's editText.
 */
class DismissCartDialogClickListener(
    val fragment: CartFragment,
    val alertDialog: MaterialAlertDialogBuilder,
    val editText: EditText,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.cartFooterLayout.toggleLastTip()
        val context: Context? = alertDialog.context
        // When the builder has no context the tip is still restored, but the keyboard is left as
        // it is.
        if (context != null) {
            val inputMethodManager: InputMethodManager = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}

/*
 * Dialog button listener that only hides the soft keyboard of the dialog's text field, using the
 * input method service taken from the builder's context.
 */
package app.cart.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Hides the keyboard of the dialog's editText via InputMethodManager.
 */
class HideKeyboardClickListener(
    val alertDialog: MaterialAlertDialogBuilder,
    val editText: EditText,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context: Context? = alertDialog.context
        // Without a context there is no service to ask, so the click does nothing.
        if (context != null) {
            val inputMethodManager: InputMethodManager = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}

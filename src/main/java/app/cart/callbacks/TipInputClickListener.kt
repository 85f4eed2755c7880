package app.cart.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import timber.log.Timber
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * Dialog click listener serving two dialogs, selected by [mode]:
 *
 *   - 0: applies the custom tip typed into [editText] on the cart.
 *        Empty input toggles the last tip back. Input that does not
 *        parse as a number is logged and ignored.
 *   - 1: hides the keyboard of [editText] for the checkout dialog.
 */
class TipInputClickListener : DialogInterface.OnClickListener {
    val mode: Int
    val editText: EditText
    val owner: Any

    /**
     * Tip dialog. The owner is the fragment, which mode 0 casts back to CartFragment.
     */
    constructor(editText: EditText, fragment: CartFragment) {
        mode = 0
        this.editText = editText
        owner = fragment
    }

    /**
     * Checkout dialog. The owner is the dialog, used in mode 1 only for its context.
     */
    constructor(alertDialog: MaterialAlertDialogBuilder, editText: EditText) {
        mode = 1
        owner = alertDialog
        this.editText = editText
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val fragment = owner as CartFragment
                try {
                    // Trims surrounding whitespace and control characters, then drops every dollar
                    // sign, so " $5.50 " becomes "5.50".
                    val tip = editText.text.toString().trim { it <= ' ' }.replace("$", "")
                    if (tip.isEmpty()) {
                        fragment.cartFooterLayout.toggleLastTip()
                    } else {
                        // Throws for amounts that are not numbers.
                        tip.toFloat()
                        // Only reached when the text parsed as a float. The trimmed text goes into
                        // the request, not the parsed value.
                        fragment.updateTip("https://www.foodorder.example/tip/?mode=custom&tipCustom=$tip")
                    }
                } catch (e: Exception) {
                    // Parse failures and anything applyTip throws end here, with nothing shown to
                    // the user.
                    Timber.e(e)
                }
            }
            else -> {
                val alertDialog = owner as MaterialAlertDialogBuilder
                val context: Context? = alertDialog.context
                // Without a context there is no input method service to ask, so the keyboard is
                // left as it is.
                if (context != null) {
                    val inputMethodManager: InputMethodManager = context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }
    }
}

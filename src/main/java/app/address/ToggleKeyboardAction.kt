/*
 * Opens the search overlay and toggles the soft keyboard with SHOW_FORCED against the fragment's
 * root window. Unlike the hide actions, it reads fragment.context, so the keyboard step is skipped
 * when the fragment is not attached.
 */
package app.address

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.FormScreenBinding
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment

class ToggleKeyboardAction(
    private val binding: FormScreenBinding,
    private val fragment: AddEditFragment
) : () -> Unit {
    override fun invoke() {
        binding.autoCompleteLayout.root.visibility = View.VISIBLE

        binding.autoCompleteLayout.inputEditText.focus

        val context: Context? = fragment.context
        val root = fragment.binding.root
        if (context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInputFromWindow(root.windowToken, InputMethodManager.SHOW_FORCED, 0)
        }
    }
}

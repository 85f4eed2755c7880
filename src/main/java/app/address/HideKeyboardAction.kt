/*
 * Callable that dismisses the soft keyboard for the add/edit fragment's root window and then calls
 * navigateToAdjustLocation with true.
 */
package app.address

import android.content.Context
import android.view.inputmethod.InputMethodManager
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment

class HideKeyboardAction(
    private val fragment: AddEditFragment
) : () -> Unit {
    override fun invoke() {
        val context: Context? = fragment.requireActivity()
        val root = fragment.binding.root
        if (context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(root.windowToken, 0)
        }
        fragment.navigateToAdjustLocation(true)
    }
}

package app.cart

import android.view.View
import app.cart.callbacks.CartClickListener
import alvotor.mobile.android.screens.cart.CartFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The cart's kind (3) of the app's click listener `app.address.AddEditClickListener` (not in the
 * first commit; its file holds the address screen's listeners and the cart's
 * `CartDeleteClickListener`, still pending), under the same (owner, arg, kind) shape: a line's
 * delete button asks "Are you sure?" before the line is removed.
 */
class CartDeleteClickHandler(private val owner: Any, private val arg: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = owner as CartFragment
        val line = arg as CartFragment.CartLine
        MaterialAlertDialogBuilder(fragment.requireActivity())
            .setTitle("Are you sure?")
            .setMessage("Remove ${line.title}?")
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Remove", CartClickListener(fragment, line, 1))
            .show()
    }
}

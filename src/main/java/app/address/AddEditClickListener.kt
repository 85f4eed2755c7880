/*
 * Click listeners that each hold two untyped values, cast them to the fragment, adapter, sheet or
 * model they expect when the click arrives, and hand the work on to that object. The casts run
 * only inside onClick, so a listener built with the wrong types fails there with a
 * ClassCastException, not at construction. The search and cart listeners act on fragment views and
 * dialogs; the prediction, profile and menu listeners only forward their bound item to a callback
 * on their owner.
 */
package app.address

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.addresslist.handlers.DeliveryProfileAdapter
import app.cart.callbacks.CartClickListener
import app.binding.SearchBinding
import app.menu.ui.ChooseMenuBottomSheet
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment
import alvotor.mobile.android.screens.cart.CartFragment
import alvotor.mobile.android.screens.restaurantmenu.models.Menu

class SearchClickListener(
    private val owner: Any,
    private val arg: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = owner as AddEditFragment
        val binding = arg as SearchBinding

        val context: Context? = fragment.requireActivity()
        val root = fragment.binding.root
        if (context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(root.windowToken, 0)
        }

        // The overlay is hidden and focus cleared only after the keyboard is dismissed, so no
        // field in the form stays focused.
        binding.root.visibility = View.GONE

        fragment.binding.root.clearFocus()
    }
}

class PredictionClickListener(
    private val owner: Any?,
    private val arg: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        val prediction = owner as AutocompletePrediction?
        val holder = arg as AddressAdapter.AddressViewHolder

        // A null prediction is ignored, so a row bound with null does nothing on click.
        prediction?.let { holder.onClick(it) }
    }
}

class ProfileEditClickListener(
    private val owner: Any,
    private val arg: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapter = owner as DeliveryProfileAdapter
        val profile = arg as DeliveryProfile

        // Nothing happens when the adapter has no edit callback set.
        adapter.onProfileEdit?.invoke(profile)
    }
}

class CartDeleteClickListener(
    private val owner: Any,
    private val arg: Any
) : View.OnClickListener {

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

class MenuSelectedClickListener(
    private val owner: Any,
    private val arg: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = owner as ChooseMenuBottomSheet
        val menu = arg as Menu

        sheet.onMenuSelected(menu)
    }
}

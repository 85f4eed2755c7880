/*
 * Turns a tap on a list row into one of two actions chosen by mode: for a cart line it packs the
 * line's item and its section's restaurant id into a bundle and opens the menu option dialog, and
 * for a date card it shows the card's icon and hands the position to the adapter's click callback.
 */
package app.cart.callbacks

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.CardBinding
import app.schedule.DateAdapter
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.LegacyCartItem
import alvotor.mobile.android.screens.cart.CartFragment
import java.io.Serializable

/**
 * Row click listener serving two lists, selected by [mode]:
 *
 *   - 0: opens the menu option dialog for the tapped cart line.
 *   - 1: shows the row's icon and reports [position] to the adapter.
 */
class CartItemClickListener(
    val row: Any,
    val owner: Any,
    val position: Int,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode other than 0 takes the date branch, and a row or owner whose type doesn't match
        // the mode fails with ClassCastException at the casts below.
        when (mode) {
            0 -> {
                val line = row as CartFragment.CartLine
                val fragment = owner as CartFragment
                val item = line.payload as LegacyCartItem
                val restaurant = fragment.findSectionRestaurant(position)
                // With no restaurant found for the section the id falls back to 0, so the dialog
                // gets "0"; a restaurant with id 42 gives "42".
                val restId = (restaurant?.id ?: 0).toString()
                val controller: NavController = NavHostFragment.findNavController(fragment)
                val bundle = Bundle()
                bundle.putString("itemId", null)
                // Parcelable is checked first, so a class implementing both is stored as
                // Parcelable, and one implementing neither ends in the exception below.
                if (Parcelable::class.java.isAssignableFrom(LegacyCartItem::class.java)) {
                    bundle.putParcelable("cartItem", item)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(LegacyCartItem::class.java)) {
                        throw UnsupportedOperationException(
                            LegacyCartItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("cartItem", item as Serializable)
                }
                bundle.putString("restId", restId)
                controller.navigate(R.id.action_cartFragment_to_menuOptionDialogFragment, bundle, null)
            }
            else -> {
                val binding = row as CardBinding
                val adapter = owner as DateAdapter
                (binding.iconView as ImageView).visibility = View.VISIBLE
                adapter.onItemClick.invoke(position)
            }
        }
    }
}

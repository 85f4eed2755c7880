/*
 * Compares restaurants by equality for both checks, so an edited restaurant counts as a different
 * item, which DiffUtil treats as a removal plus an insertion rather than a change.
 */
package app.restaurantlist

import androidx.recyclerview.widget.DiffUtil
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

class RestaurantDiffCallback : DiffUtil.ItemCallback<Restaurant>() {

    override fun areItemsTheSame(oldItem: Restaurant, newItem: Restaurant): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Restaurant, newItem: Restaurant): Boolean {
        return oldItem == newItem
    }
}

/*
 * Tells DiffUtil how to compare list entries for three kinds of list, chosen by the integer passed
 * at construction: 0 for order items, 1 for featured restaurant lists, and any other value for
 * restaurants. Both methods cast each item to that kind, so a list holding a different kind fails
 * with a ClassCastException.
 */
package app.orderhistory.adapters

import androidx.recyclerview.widget.DiffUtil
import app.restaurantlist.FeaturedRestaurantLists
import alvotor.mobile.android.screens.orderhistory.OrderHistoryViewModel
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

class ItemDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Order items count as the same entry when their order numbers match, and the other kinds need
     * full equality.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when(type) {
            0 -> {
                oldItem as OrderHistoryViewModel.OrderItem
                newItem as OrderHistoryViewModel.OrderItem
                oldItem.orderNumber == newItem.orderNumber
            }
            1 -> {
                oldItem as FeaturedRestaurantLists
                newItem as FeaturedRestaurantLists
                oldItem == newItem
            }
            else -> {
                oldItem as Restaurant
                newItem as Restaurant
                oldItem == newItem
            }
        }

    }

    /**
     * Example: two order items with the same order number but different fields pass
     * areItemsTheSame yet fail here, so DiffUtil reports a change in place rather than a removal
     * plus an insertion.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when(type) {
            0 -> {
                oldItem as OrderHistoryViewModel.OrderItem
                newItem as OrderHistoryViewModel.OrderItem
                oldItem == newItem
            }
            1 -> {
                oldItem as FeaturedRestaurantLists
                newItem as FeaturedRestaurantLists
                oldItem == newItem
            }
            else -> {
                oldItem as Restaurant
                newItem as Restaurant
                oldItem == newItem
            }
        }

    }
}

/*
 * Tells ListAdapter how to diff profiles: the same id means the same row, and full equality
 * decides whether it needs rebinding.
 */
package app.addresslist.handlers

import androidx.recyclerview.widget.DiffUtil
import alvotor.mobile.android.data.model.profile.DeliveryProfile

class ProfileDiffCallback : DiffUtil.ItemCallback<DeliveryProfile>() {
    override fun areItemsTheSame(oldItem: DeliveryProfile, newItem: DeliveryProfile): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DeliveryProfile, newItem: DeliveryProfile): Boolean {
        return oldItem == newItem
    }
}

/*
 * Shows delivery profiles in a RecyclerView list, marking the selected and pinned ones with a
 * checkmark and a highlighted name. submitList puts the pinned profile first when the incoming
 * list lacks it. The ListAdapter then diffs with ProfileDiffCallback before onCurrentListChanged
 * passes the new list to onListChanged. Row taps and edit-button taps go to onProfileSelected and
 * onProfileEdit, which the owner sets; while those are null, taps do nothing.
 */
package app.addresslist.handlers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationListItemBinding
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.profile.DeliveryProfile

class DeliveryProfileAdapter: ListAdapter<DeliveryProfile, RecyclerView.ViewHolder>(
    ProfileDiffCallback()) {
    /**
     * Only submitList reads this to prepend it, so set it before submitting; changing it later
     * does not alter the current list.
     */
    @JvmField
    var pinnedProfile: DeliveryProfile? = null
    var selectedProfile: DeliveryProfile? = null

    // Called with the current list after each change
    var onListChanged: (((List<DeliveryProfile>)->Unit))? = null

    var onProfileEdit: (((DeliveryProfile)->Unit))? = null

    var onProfileSelected: (((DeliveryProfile)->Unit))? = null

    override fun onCurrentListChanged(previousList: List<DeliveryProfile>, currentList: List<DeliveryProfile>) {
        super.onCurrentListChanged(previousList, currentList)
        onListChanged?.invoke(currentList)
    }

    /**
     * Example: pinned P and list [A, B] submits [P, A, B]; list [A, P] passes through unchanged; a
     * null list becomes [P]. Without a pinned profile the list, null included, goes through as
     * given.
     */
    override fun submitList(list: List<DeliveryProfile>?) {
        if (pinnedProfile != null) {
            if (list == null || !list.contains(pinnedProfile)) {
                val mList: MutableList<DeliveryProfile> = ArrayList()
                mList.add(pinnedProfile!!)
                if (list != null) mList.addAll(list)
                super.submitList(mList)
                return
            }
        }
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profileHolder = holder as ProfileViewHolder
        val profile = getItem(position)
        // Both comparisons use DeliveryProfile equality, so an equal but distinct instance is also
        // highlighted. Each branch sets both visibility and colour, so a recycled row never keeps
        // the previous row's look.
        if (profile != selectedProfile && profile != pinnedProfile) {
            profileHolder.binding.checkmark.visibility = View.INVISIBLE
            profileHolder.binding.locationName.setTextColor(
                profileHolder.itemView.context.resources.getColor(R.color.black, null))
        }
        else {
            profileHolder.binding.checkmark.visibility = View.VISIBLE
            profileHolder.binding.locationName.setTextColor(
                profileHolder.itemView.context.resources.getColor(R.color.tomato, null))
        }
        profileHolder.binding.locationName.text = profile.nickname
        profileHolder.binding.locationAddress.text =
            profileHolder.itemView.context.getString(R.string.us_address_format_one_line,
                profile.street,
                profile.city,
                profile.state)

        // Listeners are replaced on every bind so a recycled row reports its current profile; the
        // callbacks are read at click time, so setting them after binding still works.
        profileHolder.binding.editButtonIcon.setOnClickListener { onProfileEdit?.invoke(profile) }
        profileHolder.itemView.setOnClickListener { onProfileSelected?.invoke(profile) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.location_list_item, parent, false)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.checkmark
        // missingId moves on just before each lookup, so the exception names the first required
        // view the layout lacks.
        val checkmark = view.findViewById<ImageView>(R.id.checkmark)
        if (checkmark != null) {
            missingId = R.id.edit_button_icon
            val editButtonIcon = view.findViewById<ImageButton>(R.id.edit_button_icon)
            if (editButtonIcon != null) {
                missingId = R.id.location_address
                val locationAddress = view.findViewById<TextView>(R.id.location_address)
                if (locationAddress != null) {
                    missingId = R.id.location_name
                    val locationName = view.findViewById<TextView>(R.id.location_name)
                    if (locationName != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        val binding = LocationListItemBinding(view as ConstraintLayout,
                            checkmark, editButtonIcon, locationAddress, locationName)
                        return ProfileViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    inner class ProfileViewHolder(val binding: LocationListItemBinding): RecyclerView.ViewHolder(binding.root) {}

    companion object {
        const val viewType: Int = 0
    }
}

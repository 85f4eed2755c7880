/*
 * Shows Places autocomplete predictions as tappable rows in a RecyclerView, where a null entry
 * becomes a single "can't find my address" row instead. addPredictions replaces the whole list and
 * redraws every row. Each view holder captures the two click callbacks when it is created. So if a
 * callback is reassigned later, holders that already exist keep calling the old one.
 * onCreateViewHolder looks up each child view by hand and throws a NullPointerException naming the
 * first required view that is missing.
 */
package app.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import app.binding.AddressItemBinding
import androidx.viewbinding.ViewBindings
import alvotor.mobile.android.R

class AddressAdapter : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    /**
     * Entries are nullable: any null position is drawn as the fallback row, not as a prediction.
     */
    var predictions: MutableList<AutocompletePrediction?> = mutableListOf()
    /**
     * Read only in onCreateViewHolder, so assign it before the list is first laid out.
     */
    var onPredictionClick: (AutocompletePrediction) -> Unit = {}
    var onCantFindMyAddress: () -> Unit = {}

    override fun getItemCount(): Int = predictions.size

    /** Shows [items] in place of the rows shown so far. */
    fun addPredictions(items: List<AutocompletePrediction?>) {
        // Copying into a new list means later changes to the caller's list do not reach the
        // adapter.
        predictions = items.toMutableList()
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Both branches set both visibilities and the click listener because holders are recycled, so
     * a row must not keep the state from its previous position.
     */
    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val prediction = predictions[position]
        // A null entry stands for the "can't find my address" row.
        if (prediction == null) {
            holder.binding.itemGroup.visibility = View.GONE
            holder.binding.cantFindMyAddressText.visibility = View.VISIBLE
            holder.binding.root.setOnClickListener { holder.cantFindMyAddress.invoke() }
        } else {
            holder.binding.itemGroup.visibility = View.VISIBLE
            holder.binding.cantFindMyAddressText.visibility = View.GONE
            // A null style returns the text without any highlighting of the matched part.
            holder.binding.primaryText.text = prediction.getPrimaryText(null)
            holder.binding.secondaryText.text = prediction.getSecondaryText(null)
            holder.binding.root.setOnClickListener { holder.onClick.invoke(prediction) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.address_item, parent, false)
        // Holds the ID being looked up, so a failed lookup reports that view; for example, a
        // missing icon leaves it at R.id.icon.
        var missingId = R.id.cantFindMyAddressText
        val cantFindMyAddressText = ViewBindings.findChildViewById<View>(root, R.id.cantFindMyAddressText) as TextView?
        if (cantFindMyAddressText != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<View>(root, R.id.icon) as ImageView?
            if (icon != null) {
                missingId = R.id.itemGroup
                val itemGroup = ViewBindings.findChildViewById<View>(root, R.id.itemGroup) as Group?
                if (itemGroup != null) {
                    missingId = R.id.primaryText
                    val primaryText = ViewBindings.findChildViewById<View>(root, R.id.primaryText) as TextView?
                    if (primaryText != null) {
                        missingId = R.id.secondaryText
                        val secondaryText = ViewBindings.findChildViewById<View>(root, R.id.secondaryText) as TextView?
                        if (secondaryText != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            val binding = AddressItemBinding(
                                root as ConstraintLayout,
                                cantFindMyAddressText,
                                icon,
                                itemGroup,
                                primaryText,
                                secondaryText
                            )
                            // Passes the callback values current at this moment, not a reference
                            // to the adapter's properties.
                            return AddressViewHolder(binding, onPredictionClick, onCantFindMyAddress)
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class AddressViewHolder(
        val binding: AddressItemBinding,
        val onClick: (AutocompletePrediction) -> Unit,
        val cantFindMyAddress: () -> Unit

    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Matches the default view type 0, since the adapter does not override
             * getItemViewType.
             */
            const val viewType = 0
        }
    }
}

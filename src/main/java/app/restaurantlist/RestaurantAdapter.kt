/*
 * Shows restaurants as mini cards in a RecyclerView. ListAdapter diffs submitted lists with
 * RestaurantDiffCallback, and onCreateViewHolder inflates and binds the card views.
 * onBindViewHolder loads the image with Glide, sets the name and routes taps to the holder's click
 * callback.
 */
package app.restaurantlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RestaurantMiniCardItemBinding as AddressViewBinding
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant
import com.bumptech.glide.Glide as AndroidUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class RestaurantAdapter : ListAdapter<Restaurant, RestaurantAdapter.RestaurantViewHolder>(RestaurantDiffCallback()) {
    /**
     * Read when each holder is created, so it must be assigned before the list is first shown;
     * holders made earlier keep the previous callback.
     */
    var onRestaurantClick: (Restaurant) -> Unit = NoOpRestaurantClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.restaurant_mini_card_item, parent, false)

        // Id reported when a required child view is missing.
        var missingId = R.id.card
        // missingId advances as each lookup succeeds, so the exception names the first absent
        // view; for example, a layout without restaurantName reports R.id.restaurantName.
        val card = ViewFinder.findChildViewById(view, R.id.card) as CardView?
        if (card != null) {
            missingId = R.id.restaurantImage
            val restaurantImage = ViewFinder.findChildViewById(view, R.id.restaurantImage) as ImageFilterView?
            if (restaurantImage != null) {
                missingId = R.id.restaurantName
                val restaurantName = ViewFinder.findChildViewById(view, R.id.restaurantName) as TextView?
                if (restaurantName != null) {
                    val binding = AddressViewBinding(view as ConstraintLayout, card, restaurantImage, restaurantName)
                    return RestaurantViewHolder(binding, onRestaurantClick)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val restaurant = getItem(position)
        val backgroundImage = holder.binding.restaurantImage as ImageFilterView

        // Glide, imported as AndroidUtils, loads the URL into the image view, tied to the card's
        // context.
        AndroidUtils.with(holder.itemView.context).load(restaurant.image.imageUrl).into(backgroundImage)

        // The name is set, and then the card's click listener is replaced on every bind, so a
        // recycled holder reports the restaurant it shows now.
        holder.binding.restaurantName.text = restaurant.name

        (holder.binding.root as ConstraintLayout).setOnClickListener { holder.onClick(restaurant) }
    }

    class RestaurantViewHolder(val binding: AddressViewBinding, val onClick: (Restaurant) -> Unit) :
        RecyclerView.ViewHolder(binding.root as ConstraintLayout)

    private object NoOpRestaurantClick : (Restaurant) -> Unit {
        override fun invoke(p1: Restaurant) {
            // Do Nothing.
        }
    }
}

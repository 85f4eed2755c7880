/*
 * Displays restaurants as cards in a list. onCreateViewHolder inflates each card and looks up its
 * six child views in turn, throwing with the name of the first one missing. onBindViewHolder fills
 * the name, categories and image, and wires the click to the handler the holder captured. It then
 * styles the card by open state: closed restaurants are greyed, desaturated and tagged, and open
 * ones get normal colours plus wait-time and fee info.
 */
package app.restaurantlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RestaurantItemBinding
import com.bumptech.glide.Glide as AndroidUtils
import app.orderhistory.adapters.ItemDiffCallback
import androidx.viewbinding.ViewBindings.findChildViewById
import alvotor.mobile.android.R
import alvotor.mobile.android.core.ui.TagComponent
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

class RestaurantListAdapter : ListAdapter<Restaurant, RestaurantListAdapter.RestaurantViewHolder>(ItemDiffCallback(2)) {

    /**
     * Captured by each holder when it is created, so assign it before the list first inflates
     * rows; later assignments don't reach existing holders.
     */
    var onRestaurantClick: (Restaurant) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.restaurant_list_item, parent, false)
        // Advanced before each lookup so the exception can name the view that failed; e.g. if the
        // name view is null, missingId is restaurantName.
        var missingId = R.id.card
        val card = findChildViewById(view, R.id.card) as CardView?
        if (card != null) {
            missingId = R.id.restaurantCategories
            val categoriesText = findChildViewById(view, R.id.restaurantCategories) as TextView?
            if (categoriesText != null) {
                missingId = R.id.restaurantInfo
                val infoText = findChildViewById(view, R.id.restaurantInfo) as TextView?
                if (infoText != null) {
                    missingId = R.id.restaurantName
                    val nameText = findChildViewById(view, R.id.restaurantName) as TextView?
                    if (nameText != null) {
                        missingId = R.id.roundedImageView
                        val image = findChildViewById(view, R.id.roundedImageView) as ImageFilterView?
                        if (image != null) {
                            missingId = R.id.tag
                            val tag = findChildViewById(view, R.id.tag) as TagComponent?
                            if (tag != null) {
                                val binding = RestaurantItemBinding(view as ConstraintLayout, card, categoriesText,
                                        infoText, nameText, image, tag)
                                return RestaurantViewHolder(binding, onRestaurantClick)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            nameText.text = item.name
            // joinToString uses its default ", " separator, so ["Pizza", "Pasta"] shows "Pizza,
            // Pasta"; an empty category list gives an empty string.
            categoriesText.text = item.categories.joinToString()
            // Glide ties the request to the target view, so a new bind replaces any earlier load
            // for a recycled card.
            AndroidUtils.with(holder.itemView.context).load(item.image.imageUrl).into(image)
            // Replaced on each bind so a recycled card reports the restaurant at its current
            // position.
            root.setOnClickListener { holder.onClick(item) }

            // Both branches set text colours, tag visibility and info text, because holders are
            // recycled between open and closed restaurants and would otherwise keep the other
            // state's look.
            if (!item.open) {
                nameText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.grey))
                categoriesText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.grey))
                infoText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.brand_blue_shadow))
                tag.visibility = View.VISIBLE

                // Saturation 0.1 and contrast 0.5 render the image nearly greyscale and flattened,
                // where 1.0 for each would leave it unchanged.
                image.saturation = 0.1f
                image.contrast = 0.5f
                infoText.text = infoText.context.getString(R.string.restaurant_closed)

                // The tag label shows closedMessage when it is non-null. Otherwise it is cleared.
                tag.binding.title.text = item.closedMessage ?: ""
            } else {
                image.clearColorFilter()
                tag.visibility = View.GONE
                nameText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                categoriesText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                infoText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.brand_blue))
                // restaurant_card_info is formatted with waitTime and then fee as its two
                // arguments, in that order.
                infoText.text = holder.itemView.context.getString(R.string.restaurant_card_info,
                        item.waitTime, item.fee)
            }

        }
    }

    class RestaurantViewHolder(val binding: RestaurantItemBinding, val onClick: (Restaurant) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        companion object {

            const val viewType = 0
        }
    }
}

/*
 * Adapts a list of Items into card rows that show an image, a title, a price and a row of tag
 * icons. View holders are built by hand from the layout and throw an exception naming the first
 * view id that is missing. Each holder captures the value of onItemClick at the moment it is
 * created. onBindViewHolder routes taps through that captured copy, so the callback must be set
 * before any rows are created.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.MiniMenuLineItemBinding
import utils.AndroidUtils
import alvotor.mobile.android.R
import alvotor.mobile.android.core.ui.TagComponent
import alvotor.mobile.android.screens.restaurantmenu.models.Item

class MenuItemAdapter(val menuItems: List<Item>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onCreateViewHolder copies this into each new holder. Reassigning it later does not reach
     * holders that already exist.
     */
    var onItemClick: (Item) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        vType: Int
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mini_menu_line_item, parent, false)
        // As in the other adapters, missingId advances before each lookup so the error names the
        // first view that was not found.
        var missingId = R.id.card
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
        if (card != null) {
            missingId = R.id.item_image_view
            val itemImageView = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.item_image_view)
            if (itemImageView != null) {
                missingId = R.id.item_name
                val itemName = ViewBindings.findChildViewById<TextView>(view, R.id.item_name)
                if (itemName != null) {
                    missingId = R.id.item_price
                    val itemPrice = ViewBindings.findChildViewById<TextView>(view, R.id.item_price)
                    if (itemPrice != null) {
                        missingId = R.id.tag
                        val tag = ViewBindings.findChildViewById<TagComponent>(view, R.id.tag)
                        if (tag != null) {
                            missingId = R.id.tags_layout
                            val tagsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tags_layout)
                            if (tagsLayout != null) {
                                val binding = MiniMenuLineItemBinding(
                                    view as ConstraintLayout, card, itemImageView, itemName, itemPrice, tag,
                                    tagsLayout
                                )
                                // The current onItemClick is frozen into this holder.
                                return MenuItemViewHolder(binding, onItemClick)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuItemViewHolder).apply {
            val item = menuItems[position]
            binding.itemName.text = item.title
            // The price text comes from the cost's toDisplayString, not from formatting done here.
            binding.itemPrice.text = item.cost.toDisplayString()
            // The image loader fetches item.imageURL into the image view of the card.
            AndroidUtils.imageLoader(itemView.context).load(item.imageURL).into(binding.itemImageView)
            // This uses the callback the holder captured when it was created, not the current
            // onItemClick.
            binding.root.setOnClickListener { onClick(item) }
            // Holders are reused, so old icons are removed first. Without this, a rebound row
            // would show the tags of earlier items as well as its own.
            binding.tagsLayout.removeAllViews()
            // Index i in this list matches index i in item.tags, which lets the when block below
            // address the view it just added.
            val imageArray = mutableListOf<ImageView>()
           for (i in 0 until item.tags.size) {
                   // One new ImageView is made for each tag, whether or not the tag is recognised.
                   imageArray.add(ImageView(binding.tag.context))

               // Only four tag strings map to icons. An unknown tag still gets an empty ImageView
               // added. For example, tags of "spicy" and "halal" add two views, and only the first
               // one has an image.
               when (item.tags[i]) {
                   "spicy" -> {
                       imageArray[i].setImageResource(R.drawable.icon_spicy)
                   }
                   "vegan" -> {
                       imageArray[i].setImageResource(R.drawable.icon_vegan)
                   }
                   "vegetarian" -> {
                       imageArray[i].setImageResource(R.drawable.icon_vegetarian)
                   }
                   "gluten_free" -> {
                       imageArray[i].setImageResource(R.drawable.icon_gf)
                   }
               }
               binding.tagsLayout.addView(imageArray[i])
            }
        }
    }


    /**
     * The count is fixed by the list given to the constructor.
     */
    override fun getItemCount() = menuItems.size

     class MenuItemViewHolder(
        val binding: MiniMenuLineItemBinding,
         val onClick: (Item) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root)

}

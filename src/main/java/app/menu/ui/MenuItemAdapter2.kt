/*
 * Shows menu items as cards with name, description, price, image and dietary icons, and routes a
 * tap on a card to a click handler. The owner assigns items and onItemClick. onCreateViewHolder
 * looks up every child view of the card layout and wraps them in a binding, together with the
 * handler current at that moment. onBindViewHolder fills the binding from one Item and sets the
 * card's click.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.binding.MenuItemBinding
import util.imageLoader
import alvotor.mobile.android.R
import alvotor.mobile.android.core.ui.TagComponent
import alvotor.mobile.android.screens.restaurantmenu.models.Item

class MenuItemAdapter2 : RecyclerView.Adapter<ViewHolder>() {

    var items: List<Item> = mutableListOf()
    /**
     * Copied into each holder at creation, so it must be set before holders are made for them to
     * use it.
     */
    var onItemClick: (Item) -> Unit = {}

    override fun getItemCount() = items.size

    /**
     * Holds the handler given at creation rather than reading the adapter's field, so later
     * reassignments of onItemClick do not reach existing holders.
     */
    class MenuItemViewHolder(val binding: MenuItemBinding, val onItemClick: (Item) -> Unit) : ViewHolder(binding.root) {
        /**
         * Forwards to the lambda property of the same name that was passed to the constructor.
         */
        fun onItemClick(item: Item) {
            this.onItemClick.invoke(item)
        }

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_line_item, parent, false)
        // Binds the inflated views; the id of the first missing one is reported.
        var missingId = R.id.card
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
        if (card != null) {
            missingId = R.id.itemDescription
            val itemDescription = ViewBindings.findChildViewById<TextView>(view, R.id.itemDescription)
            if (itemDescription != null) {
                missingId = R.id.itemImageView
                val itemImageView = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.itemImageView)
                if (itemImageView != null) {
                    missingId = R.id.itemName
                    val itemName = ViewBindings.findChildViewById<TextView>(view, R.id.itemName)
                    if (itemName != null) {
                        missingId = R.id.itemPrice
                        val itemPrice = ViewBindings.findChildViewById<TextView>(view, R.id.itemPrice)
                        if (itemPrice != null) {
                            missingId = R.id.rowIconGf
                            val rowIconGf = ViewBindings.findChildViewById<ImageView>(view, R.id.rowIconGf)
                            if (rowIconGf != null) {
                                missingId = R.id.rowIconSpicy
                                val rowIconSpicy = ViewBindings.findChildViewById<ImageView>(view, R.id.rowIconSpicy)
                                if (rowIconSpicy != null) {
                                    missingId = R.id.rowIconVegan
                                    val rowIconVegan = ViewBindings.findChildViewById<ImageView>(view, R.id.rowIconVegan)
                                    if (rowIconVegan != null) {
                                        missingId = R.id.rowIconVegetarian
                                        val rowIconVegetarian = ViewBindings.findChildViewById<ImageView>(view, R.id.rowIconVegetarian)
                                        if (rowIconVegetarian != null) {
                                            missingId = R.id.tag
                                            val tag = ViewBindings.findChildViewById<TagComponent>(view, R.id.tag)
                                            if (tag != null) {
                                                missingId = R.id.tagsLayout
                                                val tagsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tagsLayout)
                                                if (tagsLayout != null) {
                                                    // The root must be a ConstraintLayout; otherwise
                                                    // this cast throws a ClassCastException instead of
                                                    // the missing-view exception.
                                                    val binding = MenuItemBinding(view as ConstraintLayout, card, itemDescription,
                                                        itemImageView, itemName, itemPrice, rowIconGf, rowIconSpicy,
                                                        rowIconVegan, rowIconVegetarian, tag, tagsLayout)
                                                    return MenuItemViewHolder(binding, onItemClick)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, and
        // getResourceName turns it into the full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vh = holder as MenuItemViewHolder
        // position must lie within items; the list read here is whatever items holds at bind time.
        val item = items[position]
        with(vh) {
            // The listener is reset on every bind, so a recycled card reports the item now shown
            // at this position, not the one it held before.
            itemView.setOnClickListener {
                // Inside with(vh) this resolves to the holder's onItemClick function, which
                // invokes the handler captured at creation.
                onItemClick(item)
            }
            binding.title.text = item.title
            binding.description.text = item.description
            // The price text comes from the cost's own toDisplayString, not from a formatter in
            // this adapter.
            binding.price.text = item.cost.toDisplayString()

            // Loads the image into the card on every bind through the context's imageLoader, using
            // imageURL as given.
            vh.itemView.context.imageLoader()
                    .load(item.imageURL)
                    .into(binding.image)

            // Tags are matched as exact strings: "gluten_free" here, not "glutenFree". Any other
            // tag is ignored, and all icons are hidden first before this block turns them on.
            binding.veganIcon.visibility = View.GONE
            binding.vegetarianIcon.visibility = View.GONE
            binding.glutenFreeIcon.visibility = View.GONE
            binding.spicyIcon.visibility = View.GONE
            item.tags.forEach {
                when(it) {
                    "vegan" -> binding.veganIcon.visibility = View.VISIBLE
                    "vegetarian" -> binding.vegetarianIcon.visibility = View.VISIBLE
                    "gluten_free" -> binding.glutenFreeIcon.visibility = View.VISIBLE
                    "spicy" -> binding.spicyIcon.visibility = View.VISIBLE
                }
            }
        }
    }
}

/*
 * Shows featured restaurant groups as rows, each with a title and a horizontal nested list of
 * restaurants. onCreateViewHolder inflates a row and binds its views, failing fast if one is
 * missing. onBindViewHolder fills the title, attaches the holder's own nested adapter with a
 * horizontal layout manager and submits that group's restaurants. Clicks in the nested list go to
 * the click handler captured when the holder was created.
 */
package app.restaurantlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import app.orderhistory.adapters.ItemDiffCallback
import androidx.viewbinding.ViewBindings.findChildViewById
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantlist.model.Restaurant

/**
 * Each row's holder gets its own nested adapter, so a bind replaces only that row's list and click
 * handler.
 */
class FeaturedRestaurantAdapter : ListAdapter<FeaturedRestaurantLists, FeaturedRestaurantAdapter.FeaturedViewHolder>(ItemDiffCallback(1)) {

    /**
     * Read only when a holder is created, so assign it before rows are inflated; holders built
     * earlier keep the handler they captured.
     */
    var onRestaurantClick: (Restaurant) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mini_card_item_layout, parent, false)
        // Tracks the id being looked up so the exception below can name the first view missing
        // from the layout.
        var missingId = R.id.featured_list_title
        val titleText = findChildViewById(view, R.id.featured_list_title) as TextView?
        if (titleText != null) {
            missingId = R.id.featuredRestaurantList
            val itemList = findChildViewById(view, R.id.featuredRestaurantList) as RecyclerView?
            if (itemList != null) {
                val binding = ListBinding(view as ConstraintLayout, titleText, itemList)
                return FeaturedViewHolder(binding, RestaurantAdapter(), onRestaurantClick)
            }
        }
        // Reached only when a required child is missing; e.g. if the title exists but
        // featuredRestaurantList does not, missingId names the list.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            titleText.text = item.featuredTitle
            itemList.adapter = holder.adapter
            // A new horizontal layout manager is set on every bind, replacing any previous one on
            // this row's list.
            itemList.layoutManager = LinearLayoutManager(titleText.context, RecyclerView.HORIZONTAL, false)
            // Forwards to the holder's captured handler, not onRestaurantClick, so later changes
            // to the adapter's property don't reach existing rows.
            holder.adapter.onRestaurantClick = { restaurant ->
                holder.onClick(restaurant)
            }

            // The nested adapter diffs this list against whatever the holder showed before, since
            // the holder and its adapter are reused across positions.
            holder.adapter.submitList(item.restaurants)
        }
    }

    class FeaturedViewHolder(val binding: ListBinding, val adapter: RestaurantAdapter, val onClick: (Restaurant) -> Unit) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows a vertical list of titled sections, and each section holds a horizontal nested list of
 * Items. Each bind creates a new MenuItemAdapter from that section's restaurants and sets its
 * title. Taps in the inner list go through a lambda to the holder's onClick. That onClick was
 * captured from onItemClick when the outer holder was created, so onItemClick must be set before
 * the outer list creates its rows.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListBinding
import app.prinenex.PrineNexLists
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantmenu.models.Item

class PrineNexAdapter(
    private val prineNexList: List<PrineNexLists>,
    private val adapter: MenuItemAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each PrineNexViewHolder copies this when it is created, so later changes do not reach
     * existing rows.
     */
    var onItemClick: (Item) -> Unit = {}

    class PrineNexViewHolder(
        val binding: ListBinding,
        val adapter: MenuItemAdapter,
        val onClick: (Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.featured_menu_list_layout, parent, false)
        /**
         * missingId follows the lookups so the exception names the first view that was not found.
         */
        var missingId = R.id.prineNexList
        val itemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.prineNexList)
        if (itemList != null) {
            missingId = R.id.prineNexListTitle
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.prineNexListTitle)
            if (titleText != null) {
                val binding = ListBinding(view as ConstraintLayout, itemList, titleText)
                // The current onItemClick is captured here together with the constructor's
                // adapter.
                return PrineNexViewHolder(binding, adapter, onItemClick)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PrineNexViewHolder
        val prineNex = prineNexList[position]
        // The section title comes from featuredTitle at this position.
        holder.binding.titleText.text = prineNex.featuredTitle

        // Every row attaches the same MenuItemAdapter and so shows the same items. Only the title
        // comes from prineNexList.
        val itemAdapter = MenuItemAdapter(prineNex.restaurants)
        // Each bind installs a new inner adapter, which replaces whatever the reused holder showed
        // before. Its onItemClick is assigned later in this same call, before the inner list
        // creates the holders that capture it.
        holder.binding.itemList.adapter = itemAdapter
        // The inner list scrolls horizontally and is not reversed.
        holder.binding.itemList.layoutManager = LinearLayoutManager(
            holder.binding.itemList.context,
            LinearLayoutManager.HORIZONTAL, false
        )

        // The lambda parameter shadows the outer prineNex. It is the tapped Item, forwarded to
        // the callback captured in the holder.
        itemAdapter.onItemClick = { prineNex ->
            holder.onClick(prineNex)
        }
        // This asks the new inner adapter to lay out the section's restaurants.
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * There is one section per entry in prineNexList.
     */
    override fun getItemCount() = prineNexList.size

}

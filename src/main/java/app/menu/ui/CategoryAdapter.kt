/*
 * Shows one row per menu category, each holding its own nested list of items drawn by a separate
 * MenuItemAdapter2 for that row. The owner replaces categories, selectedTags and
 * itemClickListener. onCreateViewHolder builds the row binding and a fresh inner adapter.
 * onBindViewHolder fills that inner adapter with the category's items, narrowed by the selected
 * tags, and then attaches it.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerScreenBinding
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantmenu.models.Category
import alvotor.mobile.android.screens.restaurantmenu.models.Item

class CategoryAdapter : RecyclerView.Adapter<ViewHolder>() {

    var categories: List<Category> = mutableListOf()
    /**
     * Read only when a row holder is created, so holders made before a reassignment keep the
     * earlier listener.
     */
    var itemClickListener: (Item) -> Unit = {}

    /**
     * An empty list means no filtering, so every item of the category is shown.
     */
    var selectedTags: List<String> = emptyList()
    private val menuItemAdapter by lazy {
        MenuItemAdapter2()
    }

    inner class CategoryViewHolder(val binding: RecyclerScreenBinding, val itemAdapter: MenuItemAdapter2,
                                   val onItemClick: (Item) -> Unit): ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vh = holder as CategoryViewHolder
        val category = categories[position]
        with(vh) {
            itemAdapter.items =
                if (selectedTags.isNotEmpty())
                    // Keeps an item when any selected tag is among its tags: with selectedTags
                    // [vegan, spicy], an item tagged [spicy] stays and one tagged [gluten_free] is
                    // dropped.
                    category.items.filter { item -> selectedTags.any { item.tags.contains(it)}}.toList()
                else
                    category.items.toList()
            // Set before the inner adapter is attached below, because MenuItemAdapter2 hands its
            // onItemClick to each holder when that holder is created.
            itemAdapter.onItemClick = { onItemClick(it) }

            binding.subtitleText.text = category.name
            binding.titleText.text = category.description
            binding.itemList.adapter = itemAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_list_item, parent,
            false)
        // Binds the inflated views; the id of the first missing one is reported.
        var missingId = R.id.menuDescription
        val menuDescription = ViewBindings.findChildViewById<TextView>(view, R.id.menuDescription)
        if (menuDescription != null) {
            missingId = R.id.menuTitle
            val menuTitle = ViewBindings.findChildViewById<TextView>(view, R.id.menuTitle)
            if (menuTitle != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    // The cast requires the layout root to be a ConstraintLayout; any other root
                    // type fails here with a ClassCastException.
                    val binding = RecyclerScreenBinding(view as ConstraintLayout, menuDescription, menuTitle, recyclerView)
                    return CategoryViewHolder(binding, MenuItemAdapter2(), itemClickListener)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

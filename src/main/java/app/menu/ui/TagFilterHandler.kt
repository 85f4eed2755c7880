/*
 * Applies the tags chosen in the filter sheet by storing them on the fragment and giving them to
 * the menu adapter before a full redraw. The filter button is highlighted only when at least one
 * tag is chosen, and the sheet is then dismissed.
 */
package app.menu.ui

import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment

class TagFilterHandler(
    private val fragment: RestaurantMenuFragment,
    private val filterMenuDialogFragment: FilterBottomSheet,
) : (List<String>) -> Unit {
    override fun invoke(tags: List<String>) {
        fragment.categoryNames = tags
        val menuAdapter = fragment.menuAdapter
        menuAdapter.selectedTags = tags
        menuAdapter.notifyDataSetChanged()
        fragment.binding.filterMenu.setHighlight(tags.isNotEmpty())
        filterMenuDialogFragment.dismiss()
    }
}

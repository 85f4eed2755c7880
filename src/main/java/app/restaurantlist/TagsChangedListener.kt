/*
 * Builds a listener that replaces the fragment's selected filters with the new tags and highlights
 * the filter button when any remain. It then reloads restaurants and updates the helper.
 */
package app.restaurantlist

import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList
import kotlin.String as Tag

fun TagsChangedListener(fragment: FragmentRestaurantList): Function1<List<Tag>, Unit> = Function@ {
    fragment.selectedFilters.clear()
    fragment.selectedFilters.addAll(it)
    fragment.binding.filterButton.setHighlight(fragment.selectedFilters.isNotEmpty())
    // Runs after selectedFilters is replaced, so the reload sees the new filters.
    fragment.loadRestaurants()
    fragment.helper.update()
}

/*
 * Receives the restaurant list from a search request and sets up the search screen around it. The
 * filtered list is shown at once and is also captured by a RestaurantSearchWatcher, so later
 * typing refilters that same list. The editor action listener is attached at the same time.
 * Afterwards the keyboard and focus handling depends on whether the field already holds text.
 */
package app.restaurantsearch

import android.content.Context
import android.view.inputmethod.InputMethodManager
import alvotor.mobile.android.screens.restaurantlist.RestaurantListViewModel
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment

class SearchResultsHandler(
    private val fragment: SearchRestaurantsFragment
) : Function1<RestaurantListResponse, Unit> {
    override fun invoke(response: RestaurantListResponse) {
        val viewModel = fragment.viewModel
        val restaurants = viewModel.filterRestaurants(response.restaurants, emptySet())
        fragment.searchAdapter.submitList(restaurants)

        val binding = fragment.binding
        binding.editTextSearch.addTextChangedListener(
                RestaurantSearchWatcher(fragment, restaurants))
        binding.editTextSearch.setOnEditorActionListener(
                SearchEditorActionListener(fragment))

        val isInputPresent = binding.editTextSearch.text.length > 0

        if (isInputPresent) {
            // Setting the same text again fires the watcher that was just added, so the shown list
            // is refiltered by the current query, and the cursor then moves to the end.
            binding.editTextSearch.setText(binding.editTextSearch.text.toString())
            binding.editTextSearch.setSelection(binding.editTextSearch.length())
        } else {
            val context: Context? = fragment.requireContext()
            val title = binding.root
            if (context != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // With an empty field, the keyboard is forced open and focus moves to the field so
                // that typing can start at once.
                imm.toggleSoftInputFromWindow(title.windowToken, InputMethodManager.SHOW_FORCED, 0)
            }
            binding.editTextSearch.requestFocus()
        }
    }
}

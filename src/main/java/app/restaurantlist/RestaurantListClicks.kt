package app.restaurantlist

import android.view.View
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantlist.FragmentRestaurantList
import androidx.fragment.app.Fragment
import app.cart.ui.ChipData
import app.filter.TagFilterFragment
import androidx.navigation.fragment.findNavController

/** The restaurant list's kind of the shared click handler: 10, the arrow, goes back. */
class RestaurantListClickHandler(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            10 -> fragment.findNavController().navigateUp()
        }
    }
}

/**
 * The restaurant list's kind of the shared view click dispatcher `app.ui.ViewClickDispatcher`: 8,
 * the tag filter. When the list has tags, the filter sheet is laid over the app (back stack entry)
 * with the list's tags as chips and its selected ones ticked; its changes go to the list.
 */
class RestaurantListViewClickDispatcher(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = fragment as FragmentRestaurantList
        val filterBottomSheet = TagFilterFragment()
        val tagsList = list.shownRestaurantIds
        if (tagsList.isNotEmpty()) {
            list.requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.app_nav_host, filterBottomSheet)
                .addToBackStack(null)
                .commit()
            filterBottomSheet.onTagsChanged = TagsChangedListener(list)
            filterBottomSheet.chips.addAll(tagsList.map { ChipData(it, it) })
            filterBottomSheet.selectedTags.addAll(list.selectedFilters)
        }
    }
}

/** The restaurant list's kind of the shared action click listener: 0 runs [action]. */
class RestaurantListActionClickListener(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}

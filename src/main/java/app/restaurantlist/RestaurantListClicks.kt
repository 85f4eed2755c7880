package app.restaurantlist

import android.view.View
import androidx.fragment.app.Fragment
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
 * The restaurant list's kind of the shared view click dispatcher: 8, the tag filter. Its sheet
 * (app.filter.TagFilterFragment) is not in the first commit, so nothing opens.
 */
class RestaurantListViewClickDispatcher(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = Unit
}

/** The restaurant list's kind of the shared action click listener: 0 runs [action]. */
class RestaurantListActionClickListener(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}

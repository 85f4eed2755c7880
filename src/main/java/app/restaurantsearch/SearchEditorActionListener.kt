/*
 * Handles the keyboard action key for the search field. The search action hides the soft keyboard
 * and is reported as consumed, and every other action passes through unhandled.
 */
package app.restaurantsearch

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import alvotor.mobile.android.screens.restaurantlist.searchRestaurants.SearchRestaurantsFragment

class SearchEditorActionListener(
    private val fragment: SearchRestaurantsFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true marks the search action as handled. Returning false for any other action
        // id leaves the TextView to apply its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val context: Context? = fragment.requireActivity()
            val view: View = fragment.binding.root
            if (context != null) {
                val imm: InputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            return true
        }
        return false
    }
}

/*
 * Maps a click in the menu list onto the current menu's JSON sections, then either expands or
 * collapses a section or opens the option dialog for an item. The flat list index is walked
 * section by section. Each section takes one row for its header, plus one row per content entry
 * only while it is enabled. A header click flips "enabled" on that section object and refreshes
 * the wrapped adapter. An item click shows OldMenuOptionDialogFragment for the item's id. Every
 * exception, including a null currentMenu, is logged and dropped.
 */
package restaurant.menu.ui

import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.HeaderViewListAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment
import alvotor.mobile.android.screens.restaurantmenu.old.OldRestaurantMenuFragment

class MenuItemClickListener(private val fragment: OldRestaurantMenuFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.d("onMenuLineItemClickListener $position")
        }

        try {
            var rowItem: JSONObject? = null
            var sectionHeader: JSONObject? = null
            // ListView positions count header views, so they are subtracted to get an index into
            // the sections alone.
            val listItemPosition = position - fragment.binding.listView.headerViewsCount
            val menu: JSONObject = fragment.currentMenu!!
            val sections: JSONArray = menu.getJSONArray("sections")

            // Number of flat rows used by the sections walked so far.
            var nativeIndex: Int = 0

            var i: Int = 0
            var handled: Boolean = false

            if (sections.length() > 0) {
                while (true) {
                    val section: JSONObject = sections.getJSONObject(i)
                    sectionHeader = section

                    // Example: section A enabled with 2 items, section B disabled. Position 2
                    // gives nativeIndex 1 after A's header, and 2 < 1 + 2 picks A's content[1].
                    // Position 3 leaves nativeIndex at 3 after A, which matches B's header.
                    if (listItemPosition == nativeIndex) {
                        rowItem = null
                        handled = true
                        break
                    }

                    nativeIndex++
                    if (section.getBoolean("enabled")) {
                        val sectionContent: JSONArray = section.getJSONArray("content")
                        if (listItemPosition < nativeIndex + sectionContent.length()) {
                            rowItem = sectionContent.getJSONObject(listItemPosition - nativeIndex)
                            sectionHeader = null
                            handled = true
                            break
                        } else {
                            nativeIndex += sectionContent.length()
                        }
                    }
                    i++
                    if (i >= sections.length()) {
                        break
                    }
                }
            }

            // No match happens with an empty sections array or a position past the last row; both
            // fall through to the rowItem branch and throw there.
            if (!handled) {
                sectionHeader = null
                rowItem = null
            }

            if (sectionHeader != null) {
                if (timber.log.Timber.treeCount > 0) {
                    timber.log.Timber.d("sectionHeader")
                }
                // The load callback stores "enabled" as the string "false", which getBoolean reads
                // as false, but this line writes a real Boolean back.
                sectionHeader.put("enabled", !sectionHeader.getBoolean("enabled"))

                // The list's adapter is a HeaderViewListAdapter because header views were added,
                // so the inner adapter is the one notified.
                val headerViewListAdapter =
                    fragment.binding.listView.adapter as HeaderViewListAdapter
                (headerViewListAdapter.wrappedAdapter as BaseAdapter).notifyDataSetChanged()
            } else {
                if (timber.log.Timber.treeCount > 0) {
                    timber.log.Timber.d("rowItem")
                }

                // A null rowItem means no row matched, and throwing here sends the case to the
                // catch below instead of opening a dialog.
                val rowId = rowItem?.getString("id") ?: throw JSONException("No rowItem found")

                val oldMenuOptionDialogFragment = OldMenuOptionDialogFragment(rowId)
                oldMenuOptionDialogFragment.show(
                    fragment.requireActivity().supportFragmentManager, "OldMenuOptionDialogFragment")
                // When the dialog closes, MenuRefreshAction re-adds the cart footer.
                oldMenuOptionDialogFragment.onCloseCallback = MenuRefreshAction(fragment)
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}

/*
 * Handles the menu request result for OldRestaurantMenuFragment. On success, it stores the
 * "details" object as initialMenu, rebuilds fragment.menus from the "menu" array and passes both
 * to the header layout. On failure, it logs the error and shows a toast. Both paths hide the
 * loading indicator and clear fetchStarted so that a new fetch can start. "details" and "menu"
 * arrive as JSON strings and are parsed a second time.
 */
package restaurant.menu.ui

import android.widget.Toast

import org.json.JSONArray
import org.json.JSONObject

import app.core.ErrorReporter as ApiRequest

import alvotor.mobile.android.screens.restaurantmenu.old.OldRestaurantMenuFragment

class MenuLoadCallback(private val fragment: OldRestaurantMenuFragment) : ApiRequest.ResultCallback {
    override fun onSuccess(result: String) {
        println("Sopa: $result")
        fragment.hideLoading()
        // This parse sits outside the try, so an error here leaves onSuccess before fetchStarted
        // is reset and without a toast.
        fragment.initialMenu = JSONObject(JSONObject(result).getString("details"))
        fragment.fetchStarted = false

        try {
            // Cleared first, so each successful response replaces the menus instead of adding to
            // them.
            fragment.menus.clear()
            val menuArray = JSONArray(JSONObject(result).getString("menu"))

            val menuCount = menuArray.length()

            for (i in 0 until menuCount) {
                // A menu that fails to parse is logged and skipped, and the later menus are still
                // added.
                try {
                    val menu = JSONObject()
                    val sections = JSONArray()
                    val json = menuArray.getJSONObject(i)
                    // Sections of a menu are spread over the columns column0 to column2
                    var j = 0
                    while (true) {
                        // Every column from column0 to column2 is required, so a menu with only
                        // column0 throws here and is skipped.
                        val columnJson = json.getJSONArray("column$j")
                        val columnCount = columnJson.length()
                        for (k in 0 until columnCount) {
                            val section = columnJson.getJSONObject(k)
                            // Each section starts collapsed, so at first only its header takes a
                            // row in the click mapping.
                            section.put("enabled", "false")
                            sections.put(section)
                        }
                        if (j >= 2) {
                            break
                        }
                        j++
                    }
                    // Only name and the combined sections are kept, so other fields of the source
                    // menu object are dropped.
                    menu.put("name", json.getString("name").trim())
                    menu.put("sections", sections)
                    fragment.menus.add(menu)
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
            fragment.menuHeaderLayout.setMenus(
                fragment.menus,fragment.headerListener
            )
            fragment.menuHeaderLayout.bindRestaurant(fragment.initialMenu)

        } catch (e: Exception) {
            timber.log.Timber.e(e)
            Toast.makeText(fragment.context, "There was a network issue: ${e.message}", Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onFailure(exception: Exception) {
       timber.log.Timber.e(exception)
        fragment.hideLoading()
        fragment.fetchStarted = false
        Toast.makeText(fragment.context, "There was a network issue: ${exception.message }", Toast.LENGTH_LONG).show()

    }
}

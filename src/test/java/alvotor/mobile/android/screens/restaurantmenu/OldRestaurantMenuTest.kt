/*
 * Drives the older restaurant menu screen, which shows menus as a row of text-view tabs and their
 * sections in a ListView whose section rows fold and unfold on tap. Both tests sign in and reach
 * the menu, one from the zone list and one from the search screen, then wait for the menu adapter
 * to fill before reading rows. The rows helper builds each adapter position itself instead of
 * reading visible children, so it also returns rows below the screen. tapRow finds a position from
 * that same text, so the two must use the same header offset.
 */
package alvotor.mobile.android.screens.restaurantmenu

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.core.ui.ButtonWithIconComponent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OldRestaurantMenuTest : BackendAppTest() {

    /** Taps the row of the list showing [name]. */
    private fun tapRestaurant(list: RecyclerView, name: String) {
        // The forced measure and layout bind the RecyclerView's rows; first throws
        // NoSuchElementException if no bound row shows the name.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.restaurantName).text.toString() == name }.performClick()
    }

    /**
     * Polls until the menu ListView exists and holds more than one row, then gives it a size so
     * that getView and performItemClick work on it. The variable is reassigned inside the lambda
     * because the view only appears once the menu screen is shown.
     */
    private fun menuList(activity: MainActivity): ListView {
        var list: ListView? = null
        waitUntil {
            list = activity.findViewById(R.id.listView)
            (list?.adapter?.count ?: 0) > 1
        }
        return list!!.also {
            it.measure(0, 0)
            it.layout(0, 0, 1080, 4000)
        }
    }

    /** The rows of the menu list: a section's name, or an item's name and price. */
    private fun rows(list: ListView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Positions start after the header views, so headers are not returned, and each row is
        // built fresh by getView with no recycled view. A row with a visible categoryLayout is a
        // section header; any other row is an item whose name and price are joined by a space,
        // e.g. Margherita $9.50.
        return (list.headerViewsCount until list.adapter.count).map { list.adapter.getView(it, null, list) }.map { row ->
            if (row.findViewById<View>(R.id.categoryLayout).visibility == View.VISIBLE) {
                row.findViewById<TextView>(R.id.categoryNameText).text.toString()
            } else {
                row.findViewById<TextView>(R.id.itemNameText).text.toString() + " " +
                    row.findViewById<TextView>(R.id.priceText).text
            }
        }
    }

    private fun tapRow(list: ListView, text: String) {
        // Prefix match: "Pizzas" finds the section row. If no row matches, indexOfFirst gives -1
        // and the position falls one below the first non-header row.
        val position = list.headerViewsCount + rows(list).indexOfFirst { it.startsWith(text) }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    @Test
    fun anOpenRestaurantFromTheListOpensItsMenu() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        tapRestaurant(activity.findViewById(R.id.restaurantList), "Pizza Corner")
        val list = menuList(activity)
        // The menu request made by tapping Pizza Corner carries restId r1.
        assertEquals("r1", backend.requests.last { it.path == "/menu/" }.params["restId"])
        assertEquals("Pizza Corner", activity.findViewById<TextView>(R.id.restaurantNameLabel).text.toString())
        assertEquals("Pizza", activity.findViewById<TextView>(R.id.cuisineTypesLabel).text.toString())
        assertEquals("25-35 min • $2.99 delivery", activity.findViewById<TextView>(R.id.descriptionLabel).text.toString())
        // Two menus: a tab each, the first shown; its sections start folded.
        val tabs = activity.findViewById<android.view.ViewGroup>(R.id.sectionContentView)
        // Children with empty text are dropped before comparing, so the tab row may hold other
        // text views; the later tap uses child index 2, not a position in tabNames.
        val tabNames = (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() }.filter { it.isNotEmpty() }
        assertEquals(listOf("LUNCH", "DINNER"), tabNames)
        assertEquals(listOf("Pizzas", "Salads"), rows(list))
        tapRow(list, "Pizzas")
        // Unfolding Pizzas inserts its two items right after it and leaves Salads folded.
        assertEquals(listOf("Pizzas", "Margherita $9.50", "Pepperoni $11.00", "Salads"), rows(list))
        // The section's info shows its description until closed.
        list.adapter.getView(list.headerViewsCount, null, list).findViewById<View>(R.id.categoryDescriptionLayout).performClick()
        assertEquals("Stone-baked, 12 inch", activity.findViewById<TextView>(R.id.infoTextLabel).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.infoLayout).visibility)
        activity.findViewById<View>(R.id.infoCloseButton).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.infoLayout).visibility)
        // The other menu's tab shows its own sections.
        tabs.getChildAt(2).performClick()
        assertEquals(listOf("Pastas"), rows(list))
    }

    @Test
    fun aRestaurantFromTheSearchOpensItsOwnMenu() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        activity.findViewById<ButtonWithIconComponent>(R.id.searchButton).binding.root.performClick()
        // The search screen first lists all three restaurants; typing taco narrows it to one.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.searchList)?.adapter?.itemCount ?: 0) == 3 }
        activity.findViewById<EditText>(R.id.editTextSearch).setText("taco")
        val search = activity.findViewById<RecyclerView>(R.id.searchList)
        waitUntil { search.adapter!!.itemCount == 1 }
        tapRestaurant(search, "Taco Stand")
        val list = menuList(activity)
        assertEquals("Taco Stand", activity.findViewById<TextView>(R.id.restaurantNameLabel).text.toString())
        // One menu: no tab row.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sectionScrollView).visibility)
        tapRow(list, "Tacos")
        assertEquals(listOf("Tacos", "Taco al pastor $3.50", "Bean taco $3.00"), rows(list))
        // The menu request made for Taco Stand carries restId r4.
        assertTrue(backend.requests.any { it.path == "/menu/" && it.params["restId"] == "r4" })
    }
}

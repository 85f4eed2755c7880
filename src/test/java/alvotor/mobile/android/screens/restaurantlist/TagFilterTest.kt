/*
 * Checks that the restaurant list's filter sheet narrows the list by cuisine tags, running under
 * Robolectric against the backend that BackendAppTest provides. The test signs in, opens the
 * zone's restaurants and waits for three rows. It then opens the sheet, backs out of it, reopens
 * it, picks two tag chips and applies them, expecting two rows. The names helper reads row titles
 * after forcing a layout, so it must run after the adapter holds its final items.
 */
package alvotor.mobile.android.screens.restaurantlist

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagFilterTest : BackendAppTest() {

    /**
     * Robolectric does not lay out the RecyclerView by itself, so measure and a 1080x4000 layout
     * bind the rows that fit in that height; rows past 4000 pixels would not be returned.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.restaurantName).text.toString() }
    }

    @Test
    fun theFilterButtonsTagsNarrowTheList() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        val list = activity.findViewById<RecyclerView>(R.id.restaurantList)
        // Loading is asynchronous, so the test polls until the zone's three restaurants are in the
        // adapter before touching the filter.
        waitUntil { list.adapter!!.itemCount == 3 }
        // Back while the sheet shows closes the sheet and leaves the list.
        activity.findViewById<View>(R.id.filterButton).performClick()
        waitUntil { activity.findViewById<View>(R.id.applyChangesButton) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.findViewById<View>(R.id.applyChangesButton) == null }
        assertEquals(null, activity.findViewById<View>(R.id.applyChangesButton))
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.restaurantList)?.adapter?.itemCount)
        activity.findViewById<View>(R.id.filterButton).performClick()
        waitUntil { activity.findViewById<View>(R.id.applyChangesButton) != null }
        val apply = activity.findViewById<View>(R.id.applyChangesButton)
        // Chips are read as the direct Chip children of the apply button's parent, so a chip
        // nested in another group would be missed, and the order is their order in that layout.
        val chips = (apply.parent as android.view.ViewGroup).let { sheet ->
            (0 until sheet.childCount).map { sheet.getChildAt(it) }.filterIsInstance<Chip>()
        }
        assertEquals(listOf("Pizza", "Asian", "Mexican"), chips.map { it.text.toString() })
        // Asian and Mexican are checked and Pizza stays unchecked, which should leave two of the
        // three restaurants.
        chips.filter { it.text == "Mexican" || it.text == "Asian" }.forEach { it.performClick() }
        apply.performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.restaurantList).adapter!!.itemCount == 2 }
        assertEquals(listOf("Taco Stand", "Noodle Bar"), names(activity.findViewById(R.id.restaurantList)))
        // Applying also closes the sheet, so its button is gone from the view tree.
        assertEquals(null, activity.findViewById<View>(R.id.applyChangesButton))
    }
}

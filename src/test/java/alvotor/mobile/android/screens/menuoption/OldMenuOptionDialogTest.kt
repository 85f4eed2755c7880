/*
 * Robolectric tests for the menu item options dialog. openItem goes from the zone's restaurants to
 * a menu item, and the tests tick options, change the quantity and add the item to the cart. The
 * dialog is found as a DialogFragment by its tag, and its rows are the CheckedTextView children of
 * a RecyclerView. The helpers measure and lay out lists by hand so those child views exist before
 * they are read or clicked. Prices are read from the add button's text, and the backend's ajaxAdd
 * request shows what was sent.
 */
package alvotor.mobile.android.screens.menuoption

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OldMenuOptionDialogTest : BackendAppTest() {

    /** Signed in, from the zone's restaurants through Pizza Corner's menu to a tap on [item]. */
    private fun openItem(item: String): MainActivity {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        val restaurants = activity.findViewById<RecyclerView>(R.id.restaurantList)
        // Measuring and laying out at a tall fixed size makes the RecyclerView create child views,
        // which the performClick below needs.
        restaurants.measure(0, 0)
        restaurants.layout(0, 0, 1080, 4000)
        (0 until restaurants.childCount).map { restaurants.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.restaurantName).text.toString() == "Pizza Corner" }.performClick()
        var list: ListView? = null
        // The menu list is polled until it has more than one row.
        waitUntil {
            list = activity.findViewById(R.id.listView)
            (list?.adapter?.count ?: 0) > 1
        }
        tapRow(list!!, "Pizzas")
        tapRow(list!!, item)
        // Waits until the dialog shows more than three option rows before handing back the
        // activity.
        waitUntil { rows(activity).size > 3 }
        return activity
    }

    private fun tapRow(list: ListView, text: String) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The search starts after the header views so positions match the adapter. A row matches
        // when its category name or its item name equals the text, and first() fails the test if
        // no row does.
        val position = (list.headerViewsCount until list.adapter.count).first { position ->
            val row = list.adapter.getView(position, null, list)
            listOf(R.id.categoryNameText, R.id.itemNameText).any { row.findViewById<TextView>(it).text.toString() == text }
        }
        // The row's position also serves as its id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /**
     * Returns null while no fragment with that tag exists, which the add tests use to see that the
     * dialog has closed.
     */
    private fun dialogView(activity: MainActivity): View? =
        (activity.supportFragmentManager.findFragmentByTag("OldMenuOptionDialogFragment") as DialogFragment?)?.view

    /** The dialog's option rows as shown (a group's name, or an option with its tick). */
    private fun rows(activity: MainActivity): List<CheckedTextView> {
        val list = dialogView(activity)?.findViewById<RecyclerView>(R.id.optionsRecyclerView) ?: return emptyList()
        // The width is exact at 1080 and the height unspecified; the layout 6000 tall then lets
        // every option row become a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 6000)
        // filterIsInstance drops any child that is not a CheckedTextView.
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<CheckedTextView>()
    }

    private fun tap(activity: MainActivity, text: String) {
        rows(activity).first { it.text.toString().startsWith(text) }.performClick()
        waitUntil { true }
    }

    private fun addButton(activity: MainActivity) = dialogView(activity)!!.findViewById<Button>(R.id.addToCartButton)

    @Test
    fun anItemWithItsOptionsQuantityAndNotesGoesToTheCart() {
        val activity = openItem("Margherita")
        val dialog = dialogView(activity)!!
        assertEquals("Tomato, mozzarella, basil", dialog.findViewById<TextView>(R.id.optionsDescriptionLabel).text.toString())
        assertEquals(
            listOf("Size (required)", "Small", "Large +3.00", "Toppings", "Olives +0.75", "Basil +0.50", "Extra cheese +1.25"),
            rows(activity).map { it.text.toString() },
        )
        tap(activity, "Large")
        tap(activity, "Olives")
        // Base price plus Large and Olives: 9.50 + 3.00 + 0.75 = 13.25.
        assertEquals("13.25", addButton(activity).text.toString())
        dialog.findViewById<View>(R.id.optionsPlusButton).performClick()
        // The plus button doubles the line: 2 × 13.25 = 26.50.
        waitUntil { addButton(activity).text.toString() == "26.50" }
        assertEquals("2", dialog.findViewById<TextView>(R.id.optionsQuantityLabel).text.toString())
        assertEquals("26.50", addButton(activity).text.toString())
        rows(activity)
        dialog.findViewById<EditText>(R.id.footerWhoForField).setText("Ada")
        dialog.findViewById<EditText>(R.id.footerCommentsField).setText("Well done")
        Thread.sleep(400)
        addButton(activity).performClick()
        waitUntil { backend.requests.any { it.mode == "ajaxAdd" } && dialogView(activity) == null }
        val add = backend.requests.last { it.mode == "ajaxAdd" }.params
        // The origin parameter is dropped before comparing, and optns carries the two chosen
        // options joined by an underscore.
        assertEquals(mapOf("mode" to "ajaxAdd", "itemId" to "i11", "qty" to "2", "whofor" to "Ada", "comments" to "Well done", "optns" to "102_201"), add - "origin")
        assertEquals(null, dialogView(activity))
    }

    @Test
    fun optionGroupLimitsAndARequiredGroup() {
        val activity = openItem("Margherita")
        // The required size is still empty, so the item cannot be added yet.
        assertFalse(addButton(activity).isEnabled)
        // Before any choice the button shows the base price alone.
        assertEquals("9.50", addButton(activity).text.toString())
        tap(activity, "Small")
        assertTrue(addButton(activity).isEnabled)
        // A second size is refused with the code's message, and leaves the first one chosen.
        tap(activity, "Large")
        // This toast is the one shown for a second pick in a single-choice group.
        assertEquals("Please only choose one.", ShadowToast.getTextOfLatestToast())
        tap(activity, "Olives")
        tap(activity, "Basil")
        tap(activity, "Extra cheese")
        // Toppings allow two, so the third tick is refused.
        assertEquals("Please choose no more than 2", ShadowToast.getTextOfLatestToast())
        // The filter keeps the priced options plus Small: Small, Large, Olives, Basil and Extra
        // cheese, of which Small, Olives and Basil are ticked.
        assertEquals(listOf(true, false, true, true, false), rows(activity).filter { it.text.contains("+") || it.text == "Small" }.map { it.isChecked })
        // Small, Olives and Basil: 9.50 + 0.75 + 0.50 = 10.75.
        assertEquals("10.75", addButton(activity).text.toString())
        // Unticking an option takes its price off again; the quantity never drops below one.
        tap(activity, "Olives")
        dialogView(activity)!!.findViewById<View>(R.id.optionsMinusButton).performClick()
        waitUntil { true }
        assertEquals("1", dialogView(activity)!!.findViewById<TextView>(R.id.optionsQuantityLabel).text.toString())
        // After Olives is unticked: 10.75 − 0.75 = 10.00, and the minus tap leaves the quantity at
        // 1.
        assertEquals("10.00", addButton(activity).text.toString())
    }

    @Test
    fun afterAddsTheViewOrderButtonShowsTheCartOnRestaurantScreens() {
        val activity = openItem("Margherita")
        val button = activity.findViewById<View>(R.id.view_order_button)
        // The cart is empty: no button, even on a restaurant screen.
        assertEquals(View.INVISIBLE, button.visibility)
        tap(activity, "Small")
        addButton(activity).performClick()
        waitUntil { dialogView(activity) == null }
        // Back on the menu list, the next item is opened from the same list view.
        tapRow(activity.findViewById(R.id.listView), "Pepperoni")
        waitUntil { rows(activity).size > 1 }
        addButton(activity).performClick()
        waitUntil { dialogView(activity) == null && activity.findViewById<TextView>(R.id.viewCart).text.contains("(2)") }
        // The count and the total come from the stand-in's cart: 9.50 + 11.00.
        assertEquals("View order (2) $20.50", activity.findViewById<TextView>(R.id.viewCart).text.toString())
        assertEquals(View.VISIBLE, button.visibility)
        // Shown on the restaurant list too, and moved away on the address list.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // On the restaurant list the button sits in place, with translationY 0.
        assertEquals(0f, button.translationY)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // On the address list the button is moved down by twice its own height, and the height
        // must be positive for that check to mean anything.
        assertTrue(button.height > 0 && button.translationY == 2f * button.height)
    }
}

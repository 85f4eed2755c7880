/*
 * Exercises the newer restaurant menu screen, opened through a deep link to restaurant r1, and the
 * item option dialog it opens. openMenu passes the deepLink and deepLinkArgs extras to signIn and
 * waits until the menu RecyclerView has items. The tests then read nested RecyclerViews with
 * texts, find bottom sheets by fragment tag with sheet, and wait for the option dialog with
 * optionDialog. The first test checks the menu details, category tabs, the featured strip, the
 * dietary filter and switching menus. The second adds an item with chosen options to the cart, and
 * the third checks that the dialog survives a saved-state rebuild of the activity.
 */
package alvotor.mobile.android.screens.restaurantmenu

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import android.widget.RadioButton
import app.menuoption.MenuOptionDialogFragment
import org.robolectric.shadows.ShadowToast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestaurantMenuTest : BackendAppTest() {

    /** The texts of [id] views under the rows of [list], row by row. */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        // An exact width of 1080 and an unspecified height let the list measure its rows; laying
        // it out 8000 pixels tall binds the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 8000)
        val found = ArrayList<String>()
        fun walk(view: View) {
            if (view.id == id && view is TextView) found.add(view.text.toString())
            // Nested lists, such as a row holding its own items, are laid out as the walk reaches
            // them, so their children exist before the recursion enters them; results come in
            // depth-first order, row by row.
            if (view is RecyclerView) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
                view.layout(0, 0, 1080, 8000)
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(list)
        return found
    }

    private fun tabs(activity: MainActivity): List<String> = activity.findViewById<TabLayout>(R.id.tabLayout).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Dialog fragments may sit under other fragments' child managers, so the whole fragment tree
     * is flattened before the tag is matched. The result is the dialog window's decor view, or
     * null while the fragment or its dialog does not exist yet, which lets waitUntil poll it.
     */
    private fun sheet(activity: MainActivity, tag: String): View? {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).firstOrNull { it.tag == tag }
            ?.let { (it as DialogFragment).dialog?.window?.decorView }
    }

    /** Signed in, the app opened with a deep link to restaurant r1's menu. */
    private fun openMenu(): MainActivity {
        // The deepLink and deepLinkArgs extras name the menu destination and restaurant id r1; the
        // first test then expects a getMenu request for r1.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("deepLink", R.id.fragmentRestaurantMenu)
            .putExtra("deepLinkArgs", bundleOf("id" to "r1"))
        val activity = signIn("ada@mail.example", "lovelace1", intent)
        waitUntil { (activity.findViewById<RecyclerView>(R.id.menuRecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    @Test
    fun aDeepLinkOpensTheAskedRestaurantsMenusCategoriesAndFilters() {
        val activity = openMenu()
        // The backend's recorded requests show that the deep link's id reached the getMenu call.
        assertEquals("r1", backend.requests.last { it.mode == "getMenu" }.params["restId"])
        assertEquals("$2.99", activity.findViewById<TextView>(R.id.deliveryFee).text.toString())
        assertEquals("25-35 min delivery", activity.findViewById<TextView>(R.id.estimatedDeliveryTime).text.toString())
        assertEquals("Lunch", activity.findViewById<MaterialToolbar>(R.id.chooseMenuTitle).title.toString())
        assertEquals("11:00 - 15:00", activity.findViewById<TextView>(R.id.chooseMenuCategory).text.toString())
        assertEquals(listOf("Pizzas", "Salads"), tabs(activity))
        val list = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)
        assertEquals(listOf("Margherita", "Pepperoni", "Caprese"), texts(list, R.id.itemName))
        // The featured section holds the featured items.
        val featured = activity.findViewById<RecyclerView>(R.id.featured)
        // The featured rows use their own ids, prineNexListTitle and item_name, which differ from
        // the itemName used in the main list.
        assertEquals(listOf("Popular"), texts(featured, R.id.prineNexListTitle))
        assertEquals(listOf("Margherita", "Pepperoni"), texts(featured, R.id.item_name))

        // A tab's tap selects it.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)

        // The dietary filter keeps the vegetarian items.
        activity.findViewById<View>(R.id.filterMenu).performClick()
        // The sheet appears asynchronously, so the test polls for its fragment tag before walking
        // its view tree for chips.
        waitUntil { sheet(activity, "FilterBottomSheet") != null }
        val filter = sheet(activity, "FilterBottomSheet")!!
        val chips = ArrayList<Chip>()
        fun walk(view: View) { if (view is Chip) chips.add(view); if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) } }
        walk(filter)
        assertEquals(listOf("Vegetarian", "Vegan", "Spicy", "Gluten Free"), chips.map { it.text.toString() })
        chips.first { it.text == "Vegetarian" }.performClick()
        filter.findViewById<View>(R.id.applyChangesButton).performClick()
        // With Vegetarian applied, two of the three items remain and Pepperoni is dropped.
        waitUntil { texts(list, R.id.itemName).size == 2 }
        assertEquals(listOf("Margherita", "Caprese"), texts(list, R.id.itemName))

        // The other menu, chosen in the menu sheet, shows its own categories.
        activity.findViewById<View>(R.id.chooseMenuCategory).performClick()
        // The menu sheet's list exists only once the sheet is inflated, so the wait checks for the
        // RecyclerView itself and not just the fragment.
        waitUntil { sheet(activity, "ChooseMenuBottomSheet")?.findViewById<RecyclerView>(R.id.recyclerView) != null }
        val menus = sheet(activity, "ChooseMenuBottomSheet")!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Lunch", "Dinner"), texts(menus, R.id.menuName))
        assertEquals(listOf("11:00 - 15:00", "18:00 - 22:00"), texts(menus, R.id.menuHours))
        (0 until menus.childCount).map { menus.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.menuName).text == "Dinner" }.findViewById<View>(R.id.menuName).performClick()
        // Choosing Dinner reloads the tabs with that menu's one category.
        waitUntil { tabs(activity) == listOf("Pastas") }
        assertEquals("Dinner", activity.findViewById<MaterialToolbar>(R.id.chooseMenuTitle).title.toString())
        assertEquals(listOf("Pastas"), tabs(activity))
    }

    private fun views(root: View): List<View> = listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The new option dialog's view once it shows its item's sections. */
    private fun optionDialog(activity: MainActivity): View {
        // There are two waits: first for a MenuOptionDialogFragment that has a view, then for a
        // RadioButton, because the item's sections fill in after the view exists.
        waitUntil { activity.supportFragmentManager.fragments.any { it is MenuOptionDialogFragment && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MenuOptionDialogFragment>().first().requireView()
        waitUntil { views(dialog).any { it is RadioButton } }
        return dialog
    }

    /** Taps the new menu's item called [name] and answers its option dialog's view. */
    private fun openItem(activity: MainActivity, name: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)
        // Called only to lay out the list and its nested rows so that views can find them; the
        // returned texts are ignored.
        texts(list, R.id.itemName)
        // Item rows are children of an inner RecyclerView, so direct rows of the outer list are
        // skipped; the first inner row holding an itemName text equal to name is tapped.
        views(list).filter { it.parent is RecyclerView && it.parent !== list }
            .first { row -> views(row).any { it is TextView && it.id == R.id.itemName && it.text == name } }.performClick()
        return optionDialog(activity)
    }

    @Test
    fun anItemOfTheNewMenuWithItsSectionsGoesToTheCart() {
        val activity = openMenu()
        val dialog = openItem(activity, "Margherita")
        assertEquals("Margherita", dialog.findViewById<MaterialToolbar>(R.id.appBar).title.toString())
        assertEquals("Tomato, mozzarella, basil", dialog.findViewById<TextView>(R.id.descriptionText).text.toString())
        // Size choices are radio buttons, with any extra price shown in brackets as the dialog
        // formats it.
        assertEquals(listOf("Small", "Large (+$3.0)"), views(dialog).filterIsInstance<RadioButton>().map { it.text.toString() })
        assertEquals("Select up to 2", dialog.findViewById<TextView>(R.id.subtitle).text.toString())
        // Each section shows its name as its title, and only the required one is marked so.
        assertEquals(listOf("Size", "Toppings"), views(dialog).filter { it.id == R.id.title }.map { (it as TextView).text.toString() })
        assertEquals(listOf("Required"), views(dialog).filter { it.id == R.id.requiredView && it.visibility == View.VISIBLE }
            .map { (it as TextView).text.toString() })
        val chips = views(dialog).filterIsInstance<Chip>()
        assertEquals(listOf("Olives (+$0.75)", "Basil (+$0.5)", "Extra cheese (+$1.25)"), chips.map { it.text.toString() })
        // A third topping is refused by the section: two at most.
        chips.forEach { it.performClick() }
        // Chips are tapped in order, so Olives and Basil get checked and the third, Extra cheese,
        // stays unchecked.
        assertEquals(listOf(true, true, false), chips.map { it.isChecked })
        // With no size chosen, the stand-in refuses the item and the dialog says so.
        dialog.findViewById<View>(R.id.addToCart).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The refusal shows up as the network error string in a toast.
        assertEquals(activity.getString(R.string.errors_network_error), ShadowToast.getTextOfLatestToast())
        Thread.sleep(1100)
        views(dialog).filterIsInstance<RadioButton>().first { it.text.startsWith("Large") }.performClick()
        dialog.findViewById<View>(R.id.addToCart).performClick()
        // The dialog is removed from the fragment manager once the add succeeds.
        waitUntil { activity.supportFragmentManager.fragments.none { it is MenuOptionDialogFragment } }
        val add = backend.requests.last { it.mode == "ajaxAdd" }.params
        // The add request carries item id i11, quantity 1 and the chosen options joined by
        // underscores.
        assertEquals(listOf("i11", "1", "102_201_202"), listOf(add["itemId"], add["qty"], add["optns"]))
        assertEquals(true, activity.supportFragmentManager.fragments.none { it is MenuOptionDialogFragment })
    }

    @Test
    fun theOptionDialogRebuiltFromSavedStateShowsTheSameItem() {
        val activity = openMenu()
        openItem(activity, "Margherita")
        // The system rebuilds the activity, and the dialog with it, from their saved state.
        val state = Bundle()
        // The activity's state is saved into a Bundle, and a new MainActivity is built from it
        // with the same intent; setup(state) hands over the bundle as saved state, so the fragment
        // manager recreates the dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        val rebuilt = Robolectric.buildActivity(MainActivity::class.java, activity.intent).setup(state).get()
        // optionDialog polls the rebuilt activity, so the restored dialog has to load the item and
        // its sections again before radio buttons appear.
        assertEquals("Margherita", optionDialog(rebuilt).findViewById<MaterialToolbar>(R.id.appBar).title.toString())
    }
}

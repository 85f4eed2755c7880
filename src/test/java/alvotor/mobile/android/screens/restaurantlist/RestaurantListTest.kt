/*
 * Tests a delivery zone's restaurant list against the backend stub, both at the view model level
 * and on screen. The view model test takes RestaurantListViewModel from the ViewModelC map keyed
 * by class name, loads zone 1, and runs filterRestaurants with and without a category. The screen
 * tests sign in, open the zone's list, and read rows after laying the RecyclerView out by hand in
 * names. In every case the zone's three restaurants come back with the two open ones ahead of the
 * closed one.
 */
package alvotor.mobile.android.screens.restaurantlist

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.core.ui.ButtonWithIconComponent
import alvotor.mobile.android.di.SingletonC
import alvotor.mobile.android.di.ViewModelC
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RestaurantListTest : BackendAppTest() {

    /**
     * A getter rather than a stored value, so each use reads the component of the current test's
     * application.
     */
    private val singleton get() = ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC

    @Test
    fun theViewModelLoadsTheZonesRestaurantsOpenFirst() {
        // An activity is set up before the view model is taken from the map, and this test does
        // not sign in.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // hiltViewModelMap is keyed by the view model's class name; get() on the entry yields an
        // instance, which is cast to its type.
        val viewModel = ViewModelC(singleton).hiltViewModelMap.getValue(RestaurantListViewModel::class.java.name).get()
            as RestaurantListViewModel
        var response: RestaurantListResponse? = null
        // The error callback rethrows, so a failed load fails the test instead of only leaving
        // response null.
        viewModel.loadRestaurants("1").subscribe({ response = it }, { throw it })
        waitUntil { response != null }
        assertEquals("1", backend.requests.last { it.mode == "getRestaurants" }.params["zoneId"])
        assertEquals("Restaurants in Downtown", response!!.titleMarket)
        // An empty category list keeps all three restaurants, with the open ones first.
        val shown = viewModel.filterRestaurants(response!!.restaurants.toMutableList(), emptyList())
        assertEquals(listOf("Pizza Corner", "Taco Stand", "Noodle Bar"), shown.map { it.name })
        assertEquals(listOf(true, true, false), shown.map { it.open })
        // Filtering by the Mexican category leaves a single restaurant.
        assertTrue(viewModel.filterRestaurants(response!!.restaurants.toMutableList(), listOf("Mexican")).map { it.name } == listOf("Taco Stand"))
    }

    /**
     * Lays the list out at 1080 by 4000 so its rows become attached children, then reads the name
     * of each row; only attached rows are read, so rows beyond that height would be left out.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.restaurantName).text.toString() }
    }

    @Test
    fun searchListsTheZonesRestaurantsAndTypingFiltersThem() {
        val activity = signIn("ada@mail.example", "lovelace1")
        // The list's Search button opens the search for the list's zone.
        openZoneRestaurants(activity)
        // The component takes its clicks on its binding's root view, not on itself.
        activity.findViewById<ButtonWithIconComponent>(R.id.searchButton).binding.root.performClick()
        var list: RecyclerView? = null
        waitUntil {
            list = activity.findViewById(R.id.searchList)
            (list?.adapter?.itemCount ?: 0) == 3
        }
        val rows = list!!
        assertEquals(listOf("Pizza Corner", "Taco Stand", "Noodle Bar"), names(rows))
        assertEquals("Closed", rows.getChildAt(2).findViewById<TextView>(R.id.restaurantInfo).text.toString())

        val search = activity.findViewById<EditText>(R.id.editTextSearch)
        // Upper-case TACO still matches, so the filter ignores case.
        search.setText("TACO")
        waitUntil { rows.adapter!!.itemCount == 1 }
        assertEquals(listOf("Taco Stand"), names(rows))
        // A category matches too.
        search.setText("asian")
        // The names are waited on as well as the count, since the previous query also left one
        // row.
        waitUntil { rows.adapter!!.itemCount == 1 && names(rows) == listOf("Noodle Bar") }
        assertEquals(listOf("Noodle Bar"), names(rows))
        // An empty query brings back all three restaurants.
        search.setText("")
        waitUntil { rows.adapter!!.itemCount == 3 }
        assertEquals(3, rows.adapter!!.itemCount)
    }

    @Test
    fun theArrowGoesBackToTheAddresses() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        activity.findViewById<View>(R.id.arrow).performClick()
        // The restaurant list view disappearing shows that the fragment was left.
        waitUntil { activity.findViewById<View>(R.id.restaurantList) == null }
        assertEquals(null, activity.findViewById<View>(R.id.restaurantList))
        assertTrue(activity.findViewById<View>(R.id.locationsList) != null)
    }

    @Test
    fun theListShowsTheZonesRestaurantsOpenFirst() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        var list: RecyclerView? = null
        waitUntil {
            list = activity.findViewById(R.id.restaurantList)
            (list?.adapter?.itemCount ?: 0) == 3
        }
        val rows = list!!
        assertEquals("1", backend.requests.last { it.mode == "getRestaurants" }.params["zoneId"])
        assertEquals("Restaurants in Downtown", activity.findViewById<TextView>(R.id.restaurantListTitle).text.toString())
        assertEquals(listOf("Pizza Corner", "Taco Stand", "Noodle Bar"), names(rows))
        // An open restaurant's info line shows the time range and the delivery fee; the closed one
        // shows Closed, with its opening time in the tag.
        assertEquals("25-35 min • $2.99 delivery", rows.getChildAt(0).findViewById<TextView>(R.id.restaurantInfo).text.toString())
        assertEquals("Closed", rows.getChildAt(2).findViewById<TextView>(R.id.restaurantInfo).text.toString())
        assertEquals("Opens at 5 PM", rows.getChildAt(2).findViewById<TextView>(R.id.tag_title).text.toString())
        // The text for a failed load stays hidden under a loaded list.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyListText).visibility)
        // Each featured group, in its order, shows its own restaurants.
        val featured = activity.findViewById<RecyclerView>(R.id.featuredRestaurantList)
        // The featured list holds one row per group, each with its own nested restaurant list, so
        // it needs its own manual layout.
        featured.measure(0, 0)
        featured.layout(0, 0, 1080, 4000)
        // Each pair is a group title with the names in that group's nested list, compared in the
        // order the rows appear.
        assertEquals(listOf("Open now" to listOf("Pizza Corner", "Taco Stand"), "Opening soon" to listOf("Noodle Bar")),
            (0 until featured.childCount).map { featured.getChildAt(it) }.map { row ->
                row.findViewById<TextView>(R.id.featured_list_title).text.toString() to names(row.findViewById(R.id.featuredRestaurantList))
            })
    }
}

/*
 * Checks what tapping a saved address does. For a served zone the user session gets the profile,
 * zone, market and ETA, and the zone's restaurants open. For a paused or unserved zone the
 * backend's message shows and the address list stays. With items in the cart a confirmation comes
 * first, and only a yes empties the cart. State is read through the application's singleton
 * component and the backend's request log.
 */
package alvotor.mobile.android.screens.addresslist

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.di.SingletonC
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AddressListTest : OrderingAppTest() {

    /**
     * A getter, so each use reads the component from the application at that moment.
     */
    private val singleton get() = ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC

    @Test
    fun choosingASavedAddressOpensItsZonesRestaurants() {
        val activity = signIn("ada@mail.example", "lovelace1")
        val list = activity.findViewById<RecyclerView>(R.id.locationsList)
        waitUntil { list.adapter!!.itemCount == 3 }
        // Laid out at a fixed size so the three rows exist as children for the mapping below.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Home", "Work", "Boat"), rows.map { it.findViewById<TextView>(R.id.location_name).text.toString() })
        assertEquals("400 Oak Ave, Springfield, IL", rows[1].findViewById<TextView>(R.id.location_address).text.toString())

        tapAddress(activity, "Work")
        waitUntil { activity.findViewById<TextView>(R.id.restaurantListTitle)?.text?.isNotEmpty() == true }

        // The address is sent as street, city, state and zip joined by single spaces, without
        // commas.
        assertEquals("400 Oak Ave Springfield IL 62704", backend.requests.last { it.mode == "getZone" }.params["address"])
        val session = singleton.userSession
        assertEquals(12, session.deliveryProfile?.id)
        assertEquals("2", session.deliveryProfile?.zoneID)
        assertEquals("springfield", session.market)
        assertEquals("40-55 min", session.eta)
        // The restaurant request uses zone 2, the same zone id now stored on the session's
        // profile.
        assertEquals("2", backend.requests.last { it.mode == "getRestaurants" }.params["zoneId"])
        assertEquals("Restaurants in Uptown", activity.findViewById<TextView>(R.id.restaurantListTitle).text.toString())
    }

    @Test
    fun anAddressWhoseZoneTakesNoOrdersOrIsNotServedShowsWhyAndStays() {
        val activity = signIn("ada@mail.example", "lovelace1")
        tapAddress(activity, "Boat")
        waitUntil { snackbarText(activity) != null }
        assertEquals("Harbor deliveries are paused", snackbarText(activity))
        assertNotNull(activity.findViewById<View>(R.id.locationsList))
        assertNull(activity.findViewById<View>(R.id.restaurantList))
        // No profile is kept on the session when the zone refuses orders.
        assertNull(singleton.userSession.deliveryProfile)
    }

    @Test
    fun anAddressNoZoneServesShowsTheBackendsMessage() {
        val activity = signIn("alan@mail.example", "turing42")
        tapAddress(activity, "Cabin")
        waitUntil { snackbarText(activity) != null }
        assertEquals("We do not deliver to 9 Lake Trl Petersburg IL 62675 yet.", snackbarText(activity))
        assertNull(activity.findViewById<View>(R.id.restaurantList))
    }

    @Test
    fun anotherAddressWithItemsInTheCartAsksFirstAndEmptiesTheCartOnYes() {
        // Starts from an empty cart so the single Pepperoni added below is the only item, checked
        // as 1 later.
        backend.clearCart("ada@mail.example")
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        tapRestaurant(activity, "Pizza Corner")
        tapMenuRow(activity, "Pizzas")
        addItem(activity, "Pepperoni")
        // Back from the menu and the list to the addresses.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); ShadowLooper.idleMainLooper() }
        waitUntil { (activity.findViewById<RecyclerView>(R.id.locationsList)?.adapter?.itemCount ?: 0) == 3 }

        tapAddress(activity, "Work")
        waitUntil { latestDialogText().isNotEmpty() }
        assertEquals(activity.getString(R.string.change_address_clears_cart), latestDialogText())
        // Answering no keeps the address list on screen and the one cart item.
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        assertNull(activity.findViewById<View>(R.id.restaurantList))
        assertEquals(1, singleton.cartRepository.cart.totalItems)

        tapAddress(activity, "Work")
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        waitUntil { activity.findViewById<TextView>(R.id.restaurantListTitle)?.text?.toString() == "Restaurants in Uptown" }
        assertEquals("Restaurants in Uptown", activity.findViewById<TextView>(R.id.restaurantListTitle).text.toString())
        // Answering yes sends exactly one clear request before the zone's restaurants open.
        assertEquals(1, backend.requests.count { it.mode == "clear" })
        assertEquals(0, singleton.cartRepository.cart.totalItems)
        assertEquals("2", singleton.userSession.deliveryProfile?.zoneID)
    }
}

/*
 * Checks order tracking against the backend stub after sign-in, at two levels. First
 * TakeoutService is called directly on an order API built from the app's Retrofit instance, and
 * the parsed tracking model is checked field by field. Then the orders tab is opened, the first
 * order is tapped, and the views of the tracking screen are read. Both paths send an orderTracking
 * request carrying the order's cart ID.
 */
package alvotor.mobile.android.screens.ordertracking

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.di.SingletonC
import androidx.test.core.app.ApplicationProvider
import api.TakeoutService
import app.di.NetworkModule
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Tracking an order: what the backend answers for one of the signed-in user's orders. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest : BackendAppTest() {

    @Test
    fun theTrackingCallReadsTheOrdersStatusRestaurantAddressAndTotals() {
        signIn("ada@mail.example", "lovelace1")
        val singleton = ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC
        // Building the service on the singleton's Retrofit sends its calls to the same stub the
        // app uses, without going through any screen.
        val service = TakeoutService(NetworkModule.provideOrderApi(singleton.retrofit))

        // blockingGet waits on the test thread for the call's single result.
        val tracking = service.getOrderTracking("c101").blockingGet()

        // Exactly one matching request shows that the call above sent it once.
        assertEquals(1, backend.requests.count { it.mode == "orderTracking" && it.params["cartID"] == "c101" })
        assertEquals("c101", tracking.id)
        // En route: dispatched and on its way, not delivered yet.
        assertEquals(LocalDateTime.of(2026, 12, 15, 18, 40), tracking.timePlaced)
        assertEquals(LocalDateTime.of(2026, 12, 15, 19, 5), tracking.timeEnroute)
        // The delivered time stays null while the order is en route.
        assertNull(tracking.timeDelivered)
        assertEquals("Sam", tracking.deliveryHero?.displayName)
        assertEquals("Pizza Corner", tracking.restaurants.single().name)
        assertEquals("12 Elm St", tracking.deliveryProfile.street)
        assertEquals("21.49", tracking.order.totals.total.toString())
        assertEquals("2.99", tracking.order.totals.delivery.toString())
        assertEquals("2175550100", tracking.csrPhone)
        // Another order has its own driver and phone.
        val other = service.getOrderTracking("c090").blockingGet()
        assertEquals("Lee", other.deliveryHero?.displayName)
        assertEquals("2175550163", other.csrPhone)
    }

    @Test
    fun tappingAnOrderShowsItsTrackingFromTheBackend() {
        val activity = signIn("ada@mail.example", "lovelace1")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .findViewById<View>(R.id.orders_nav_graph).performClick()
        var list: RecyclerView? = null
        // The list is looked up inside the wait, because the orders fragment creates it on a later
        // looper turn.
        waitUntil {
            list = activity.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val rows = list!!
        rows.measure(0, 0)
        // Laying out by hand attaches the rows as children, so getChildAt(0) returns the first
        // order's row.
        rows.layout(0, 0, 1080, 1920)
        assertEquals("AT-1001", rows.getChildAt(0).findViewById<TextView>(R.id.order_id).text.toString())

        // Requests are counted before the tap, so only the tracking request it triggers is
        // searched for.
        val seen = backend.requests.size
        rows.getChildAt(0).performClick()
        // A visible root layout marks that the tracking screen has been shown.
        waitUntil { activity.findViewById<View>(R.id.rootLayout)?.visibility == View.VISIBLE }

        assertTrue(backend.requests.drop(seen).any { it.mode == "orderTracking" && it.params["cartID"] == "c101" })
        assertEquals("Order Tracking", activity.findViewById<MaterialToolbar>(R.id.appBar).title.toString())
        // The order is en route: its last pick-up and the estimated delivery, at the backend's times.
        val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        assertEquals("Order received", activity.findViewById<TextView>(R.id.label0).text.toString())
        assertEquals("Last order picked up", activity.findViewById<TextView>(R.id.label1).text.toString())
        // 19:05 is the order's en-route time from the backend, shown as the last pick-up.
        assertEquals(LocalTime.of(19, 5).format(time), activity.findViewById<TextView>(R.id.time1).text.toString())
        assertEquals("Estimated delivery", activity.findViewById<TextView>(R.id.label2).text.toString())
        assertEquals(LocalTime.of(19, 25).format(time), activity.findViewById<TextView>(R.id.time2).text.toString())
        assertEquals("Sam", activity.findViewById<TextView>(R.id.delivery_hero).text.toString())
        // The address shows street and unit on the first line and city, state and ZIP on the
        // second.
        assertEquals("12 Elm St 2B\nSpringfield, IL 62701", activity.findViewById<TextView>(R.id.address).text.toString())
        assertEquals("Ring twice", activity.findViewById<TextView>(R.id.order_status_description).text.toString())
        // Fees and totals are shown with a dollar sign.
        assertEquals("$2.99", activity.findViewById<TextView>(R.id.delivery_fee).text.toString())
        assertEquals("$21.49", activity.findViewById<TextView>(R.id.total).text.toString())
    }
}

/*
 * Pushes are built from string pairs, sent as a JSON payload to the running activity, and judged
 * by the snackbar the app shows and by what the backend was asked. Where the user is decides what
 * a coupon does: on the restaurant list it is applied, on the address list it is only announced,
 * and a code the backend refuses is left for later. An order_id push switches to the orders tab
 * and opens tracking for that cart.
 */
package alvotor.mobile.android.notifications

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.PushServerStandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coupon and order-update pushes, handed by the push server's stand-in to the handler the app registered with OneSignal. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest : BackendAppTest() {

    /**
     * Each pair becomes one key with a string value; a repeated key keeps the last value, as mapOf
     * does.
     */
    private fun push(activity: MainActivity, vararg data: Pair<String, String>) =
        PushServerStandIn.send(activity, JSONObject(mapOf(*data)))

    private fun snackbarAfterPush(activity: MainActivity, vararg data: Pair<String, String>): String? {
        push(activity, *data)
        waitUntil { snackbarText(activity) != null }
        return snackbarText(activity)
    }

    @Test
    fun aCouponPushOnTheRestaurantListIsAppliedToTheCart() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        assertEquals("Coupon SAVE5 applied to your order", snackbarAfterPush(activity, "coupon" to "SAVE5", "promotion_id" to "winter"))
        // The coupon is checked in the backend's stored cart settings for the user, not only in
        // the message.
        assertEquals("SAVE5", backend.cartSettings["ada@mail.example"]?.coupon)
    }

    @Test
    fun aCouponPushOnTheAddressListAsksToStartAnOrder() {
        val activity = signIn("ada@mail.example", "lovelace1")
        val seen = backend.requests.size
        assertEquals("You received coupon TENOFF: start an order to use it", snackbarAfterPush(activity, "coupon" to "TENOFF"))
        // Only requests after sign-in are searched, and none may be an apply call, since from the
        // address list the coupon is only announced.
        assertNull(backend.requests.drop(seen).firstOrNull { it.mode == "apply" })
    }

    @Test
    fun aCouponTheBackendRefusesIsLeftForTheOrder() {
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        // Read before the push so the refused code can be shown to leave the cart's coupon as it
        // was, whatever that was.
        val coupon = backend.cartSettings["ada@mail.example"]?.coupon
        assertEquals("Coupon NOPE will be applied when you continue your order", snackbarAfterPush(activity, "coupon" to "NOPE"))
        assertEquals(1, backend.requests.count { it.mode == "apply" && it.params["code"] == "NOPE" })
        assertEquals(coupon, backend.cartSettings["ada@mail.example"]?.coupon)
    }

    @Test
    fun anOrderUpdatePushOpensThatOrdersTrackingInTheOrdersTab() {
        val activity = signIn("ada@mail.example", "lovelace1")
        push(activity, "order_id" to "c101")
        waitUntil { activity.findViewById<MaterialToolbar>(R.id.appBar)?.title?.toString() == "Order Tracking" }
        // The orders tab is selected by its graph id, and tracking is asked for the pushed cart id
        // exactly once.
        assertEquals(R.id.orders_nav_graph, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        assertEquals("Order Tracking", activity.findViewById<MaterialToolbar>(R.id.appBar).title.toString())
        assertEquals(1, backend.requests.count { it.mode == "orderTracking" && it.params["cartID"] == "c101" })
    }
}

/*
 * Runs checkout end to end against the backend stub, starting from a cart of two pizzas built by
 * the base class helpers. Placing an order opens an order-update dialog. The chosen channel, the
 * phone number and the saved payment and delivery profiles are read back from the request the stub
 * logged in placedOrders. backend.orders holds the stored order with its user, total and cart ID.
 * The second test places two orders in a row, pays the second with a gift card, and checks the
 * order and review counters kept in the default shared preferences.
 */
package alvotor.mobile.android.screens.ordercomplete

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlaceOrderTest : OrderingAppTest() {

    @Test
    fun placingTheOrderAsksTheUpdateChannelAndShowsTheConfirmationThenItsTracking() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        // The order-update dialog: text messages to a number.
        var dialog: DialogFragment? = null
        // The dialog fragment appears on a later looper turn, so the lambda both looks it up and
        // reports whether it exists.
        waitUntil {
            dialog = optionDialog(activity)
            dialog != null
        }
        // A dialog's views live in its own window rather than in the activity's hierarchy, so
        // every lookup goes through that window's decor view.
        val form = dialog!!.dialog!!.window!!.decorView
        form.findViewById<View>(R.id.smsUpdateRadioButton).performClick()
        form.findViewById<EditText>(R.id.smsUpdateEditText).setText("6502530000")
        // Idling the main looper lets the radio choice and the typed number settle before Continue
        // reads them.
        ShadowLooper.idleMainLooper()
        form.findViewById<View>(R.id.continueButton).performClick()
        // A filled ETA label is taken as the sign that the confirmation screen is showing for the
        // placed order.
        waitUntil { activity.findViewById<TextView>(R.id.etaTimeLabel)?.text?.isNotEmpty() == true }

        val order = backend.placedOrders.last()
        assertEquals("sms", order["order-update"])
        // The ten typed digits reach the backend with a +1 prefix: 6502530000 becomes
        // +16502530000.
        assertEquals("+16502530000", order["orderUpdatesPhone"])
        assertEquals("p1", order["paymentProfile"])
        assertEquals("11", order["deliveryProfile"])
        val placed = backend.orders.last()
        // trim('"') drops any double quotes that the stored value's toString carries, so only the
        // plain text is compared.
        assertEquals("ada@mail.example", placed["user"].toString().trim('"'))
        // Two pizzas, with fees and tax included, total 32.82 in this stub's data; the same figure
        // appears on checkout in the later-time tests.
        assertEquals("32.82", placed["total"].toString().trim('"'))
        // The ETA text ending in M means it is shown as an AM or PM time.
        assertTrue(activity.findViewById<TextView>(R.id.etaTimeLabel).text.endsWith("M"))
        assertTrue(activity.findViewById<TextView>(R.id.orderReceivedTimeLabel).text.isNotEmpty())

        // "Track order" opens that order's tracking in the orders tab.
        activity.findViewById<View>(R.id.track_order_button).performClick()
        // Tracking is checked through the stub's request log: the button must lead to an
        // orderTracking request for the cart ID of the order just placed.
        waitUntil { backend.requests.any { it.mode == "orderTracking" && it.params["cartID"] == placed["cartID"].toString().trim('"') } }
    }

    @Test
    fun aGiftCardCoveringTheTotalPaysTheSecondOrderWhichAsksForAReview() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        placeOrder(activity)
        // Back to the restaurants for a second order, paid by a gift card that covers it all.
        val seen = backend.requests.size
        activity.onBackPressedDispatcher.onBackPressed()
        // The address list is left only once both its loads (view created, resumed) are in.
        waitUntil {
            (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.locationsList)?.adapter?.itemCount ?: 0) > 0 &&
                backend.requests.drop(seen).count { it.mode == "getDeliveryProfiles" } >= 2
        }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        openZoneRestaurants(activity)
        tapRestaurant(activity, "Taco Stand")
        tapMenuRow(activity, "Tacos")
        addItem(activity, "Bean taco")
        openCart(activity)
        activity.findViewById<View>(R.id.giftCardCodeLayout).performClick()
        // Confirms the gift card dialog with the code GC100.
        answerDialog(android.content.DialogInterface.BUTTON_POSITIVE, "GC100")
        // A card covering the whole order brings the cart total to $0.00, and the wait looks for
        // exactly that text.
        waitUntil { footer(activity, R.id.totalValueLabel) == "$0.00" }
        openCheckout(activity)
        placeOrder(activity)
        val order = backend.placedOrders.last()
        // The placed order carries the covering flag as a string together with the card code.
        assertEquals("true", order["giftCardCoversTotalOrder"])
        assertEquals("GC100", order["giftcard"])
        assertEquals("0.00", backend.orders.last()["total"].toString().trim('"'))
        // The second order asks for an in-app review, once for this version.
        val prefs = activity.getSharedPreferences(activity.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
        // Both orders in this test are counted, so the counter reads 2.
        assertEquals(2, prefs.getInt("orderCount", 0))
        // The review request is recorded asynchronously, so the test waits for the stored version
        // before comparing it.
        waitUntil { prefs.getString("lastReviewRequestAppVersion", null) != null }
        assertEquals("1.8.0", prefs.getString("lastReviewRequestAppVersion", null))
    }

    @Test
    fun theUpdateDialogOffersTheChannelsWithTheEmailAndNoUpdatesReachesTheOrder() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        waitUntil { orderUpdatesDialog(activity) != null }
        val dialog = orderUpdatesDialog(activity)!!
        // The ids are listed in the order the expected labels below follow, so each label is
        // checked against its own button.
        val channels = listOf(R.id.noUpdateRadioButton, R.id.pushUpdateRadioButton, R.id.emailUpdateRadioButton, R.id.smsUpdateRadioButton)
            .map { dialog.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("No updates", "Push notifications", "Email", "Text message"), channels)
        // Email is chosen at first, with the address it goes to.
        assertTrue((dialog.findViewById<android.widget.RadioButton>(R.id.emailUpdateRadioButton)).isChecked)
        // Email is preselected, and its hint shows the signed-in user's address.
        assertEquals("ada@mail.example", dialog.findViewById<TextView>(R.id.emailUpdateAssociatedView).text.toString())
        // The push hint opens the app's notification settings.
        dialog.findViewById<View>(R.id.pushUpdateAssociatedView).performClick()
        // Robolectric queues started intents instead of launching them, and nextStartedActivity
        // takes the next queued one, so its action shows where the push hint leads.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.action)
        dialog.findViewById<View>(R.id.noUpdateRadioButton).performClick()
        dialog.findViewById<View>(R.id.continueButton).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.etaTimeLabel)?.text?.isNotEmpty() == true }
        // Choosing No updates is sent as none in the order-update field.
        assertEquals("none", backend.placedOrders.last()["order-update"])
    }
}

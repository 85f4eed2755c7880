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
        waitUntil {
            dialog = activity.supportFragmentManager.fragments.asSequence()
                .flatMap { generateSequence(listOf(it)) { level -> level.flatMap { f -> f.childFragmentManager.fragments }.takeIf { l -> l.isNotEmpty() } }.flatten() }
                .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            dialog != null
        }
        val form = dialog!!.dialog!!.window!!.decorView
        form.findViewById<View>(R.id.smsUpdateRadioButton).performClick()
        form.findViewById<EditText>(R.id.smsUpdateEditText).setText("6502530000")
        ShadowLooper.idleMainLooper()
        form.findViewById<View>(R.id.continueButton).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.etaTimeLabel)?.text?.isNotEmpty() == true }

        val order = backend.placedOrders.last()
        assertEquals("sms", order["order-update"])
        assertEquals("+16502530000", order["orderUpdatesPhone"])
        assertEquals("p1", order["paymentProfile"])
        assertEquals("11", order["deliveryProfile"])
        val placed = backend.orders.last()
        assertEquals("ada@mail.example", placed["user"].toString().trim('"'))
        assertEquals("32.82", placed["total"].toString().trim('"'))
        assertTrue(activity.findViewById<TextView>(R.id.etaTimeLabel).text.endsWith("M"))
        assertTrue(activity.findViewById<TextView>(R.id.orderReceivedTimeLabel).text.isNotEmpty())

        // "Track order" opens that order's tracking in the orders tab.
        activity.findViewById<View>(R.id.track_order_button).performClick()
        waitUntil { backend.requests.any { it.mode == "orderTracking" && it.params["cartID"] == placed["cartID"].toString().trim('"') } }
    }
}

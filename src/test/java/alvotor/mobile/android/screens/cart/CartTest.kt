/*
 * Starts each test from a cart holding two pizzas, built by a shared helper, and checks each cart
 * control against the backend. The controls covered are tips, coupon and gift card, utensils,
 * removing and editing lines, checkout refusal, the minimum-order fee and the header link. Totals
 * are read from the footer labels and lines from the list rows, so a control's effect is awaited
 * as the footer value it should produce. The backend's request log shows which call and parameters
 * each control sends.
 */
package alvotor.mobile.android.screens.cart

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CartTest : OrderingAppTest() {

    @Test
    fun viewOrderShowsTheItemsByRestaurantWithTheBackendsTotals() {
        val activity = cartWithTwoPizzas()
        assertEquals(
            listOf("Pizza Corner", "1 x Pepperoni $11.00", "1 x Margherita $13.25", "Large $3.00", "Olives $0.75", "For: Bob", "Well done"),
            cartRows(activity),
        )
        // Subtotal 24.25, tax 8 % 1.94, delivery 2.99, tip 15 % 3.64: 32.82.
        assertEquals("$24.25", footer(activity, R.id.subtotalValueLabel))
        assertEquals("$1.94", footer(activity, R.id.taxValueLabel))
        assertEquals("$2.99", footer(activity, R.id.deliveryValueLabel))
        assertEquals("$3.64", footer(activity, R.id.gratuityValueLabel))
        assertEquals("$32.82", footer(activity, R.id.totalValueLabel))
    }

    @Test
    fun aTipPercentageAndACouponChangeTheTotal() {
        val activity = cartWithTwoPizzas()
        // 20 % of 24.25 is 4.85, so the total becomes 24.25 + 1.94 + 2.99 + 4.85 = 34.03.
        activity.findViewById<View>(R.id.tip20).performClick()
        waitUntil { footer(activity, R.id.gratuityValueLabel) == "$4.85" }
        // The tip goes to the /tip/ path as a whole percentage in tipPerc.
        assertEquals("20", backend.requests.last { it.path == "/tip/" }.params["tipPerc"])
        assertEquals("$34.03", footer(activity, R.id.totalValueLabel))

        // A mistyped code shows the backend's refusal; the right one takes $5 off.
        activity.findViewById<View>(R.id.couponCodeLayout).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE, "SAVE50")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The coupon code is not valid.", ShadowToast.getTextOfLatestToast())
        val seen = backend.requests.size
        activity.findViewById<View>(R.id.couponCodeLayout).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE, "SAVE5")
        // seen marks the requests already made, so the cart load waited for is one that follows
        // the valid code.
        waitForCartLoad(activity, seen)
        // The coupon takes 5.00 off 34.03, giving 29.03.
        waitUntil { footer(activity, R.id.totalValueLabel) == "$29.03" }
        assertEquals("$5.00", footer(activity, R.id.couponValueLabel))
        // A second tap removes it.
        activity.findViewById<View>(R.id.couponCodeLayout).performClick()
        // Tapping the coupon row while a coupon is applied removes it: the total goes back to
        // 34.03 and the coupon line is hidden.
        waitUntil { footer(activity, R.id.totalValueLabel) == "$34.03" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.couponLayout).visibility)
    }

    @Test
    fun aGiftCardAndUtensilsChangeTheTotal() {
        val activity = cartWithTwoPizzas()
        activity.findViewById<View>(R.id.giftCardCodeLayout).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE, "GC10")
        // The gift card takes 10.00 off 32.82, giving 22.82.
        waitUntil { footer(activity, R.id.totalValueLabel) == "$22.82" }
        assertEquals("$10.00", footer(activity, R.id.giftCardValueLabel))
        activity.findViewById<View>(R.id.utensilsLayout).performClick()
        // Utensils add 0.50: 22.82 becomes 23.32, and the last utensils request has mode
        // utensilsAll.
        waitUntil { footer(activity, R.id.totalValueLabel) == "$23.32" }
        assertEquals("utensilsAll", backend.requests.last { it.mode?.startsWith("utensils") == true }.mode)
        activity.findViewById<View>(R.id.giftCardCodeLayout).performClick()
        // Tapping the gift card row again removes the card: 23.32 + 10.00 = 33.32, with the
        // utensils charge kept.
        waitUntil { footer(activity, R.id.totalValueLabel) == "$33.32" }
    }

    @Test
    fun aDeletedItemLeavesTheCartAfterItsConfirmation() {
        val activity = cartWithTwoPizzas()
        val list = activity.findViewById<ListView>(R.id.listView)
        // indexOf counts from the first cart row, so the header view count is added to get the
        // adapter position.
        val pepperoni = list.headerViewsCount + cartRows(activity).indexOf("1 x Pepperoni $11.00")
        // The row view is built straight from the adapter, not found on screen, and its delete
        // button is clicked.
        list.adapter.getView(pepperoni, null, list).findViewById<View>(R.id.deleteButton).performClick()
        ShadowLooperIdle()
        assertEquals("Remove 1 x Pepperoni?", latestDialogText())
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        waitUntil { cartRows(activity).none { it.contains("Pepperoni") } }
        // The sent itemId is the line's, i12 for Pepperoni, and the subtotal left is the
        // Margherita's 13.25.
        assertEquals("i12", backend.requests.last { it.mode == "removeItem" }.params["itemId"])
        assertEquals("$13.25", footer(activity, R.id.subtotalValueLabel))
    }

    @Test
    fun checkoutShowsTheRefusalOfTheDeliveryTime() {
        val activity = cartWithTwoPizzas()
        // Marking r1 closed makes checkout's time check fail; the finally clears it even when an
        // assertion fails.
        backend.closedRestaurants.add("r1")
        try {
            activity.findViewById<View>(R.id.checkoutButton).performClick()
            waitUntil { backend.requests.any { it.mode == "checkASAP" } && latestDialogText().isNotEmpty() }
            assertEquals("Pizza Corner is closed. Please select a new delivery time", latestDialogText())
            // "ASAP" asks again for the earliest time.
            val asked = backend.requests.count { it.mode == "checkASAP" }
            answerDialog(DialogInterface.BUTTON_POSITIVE)
            // Waits until the count passes the earlier one, so the extra checkASAP is the one the
            // positive answer caused.
            waitUntil { backend.requests.count { it.mode == "checkASAP" } > asked }
            assertEquals(asked + 1, backend.requests.count { it.mode == "checkASAP" })
        } finally {
            backend.closedRestaurants.clear()
        }
    }

    @Test
    fun theHeaderOpensTheRestaurantsOfTheAddresssZone() {
        val activity = cartWithTwoPizzas()
        // Only getRestaurants calls after the tap are checked, and each must ask for zone 1, shown
        // as Downtown.
        val seen = backend.requests.size
        activity.findViewById<View>(R.id.cartHeaderLabel).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.restaurantListTitle)?.text?.toString() == "Restaurants in Downtown" }
        assertEquals("Restaurants in Downtown", activity.findViewById<TextView>(R.id.restaurantListTitle)?.text?.toString())
        assertTrue(backend.requests.drop(seen).none { it.mode == "getRestaurants" && it.params["zoneId"] != "1" })
    }

    @Test
    fun underTheMinimumOrderTheFeeCanBePaid() {
        // Empties the cart so the single taco is the whole order and stays under the minimum.
        backend.clearCart("ada@mail.example")
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        tapRestaurant(activity, "Taco Stand")
        tapMenuRow(activity, "Tacos")
        addItem(activity, "Bean taco")
        openCart(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.minOrderLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.minOrderFeeLayout).visibility)
        // Subtotal 3.00, tax 0.24, delivery 1.49, tip 0.45: 5.18; the $2.00 fee makes it 7.18.
        assertEquals("$5.18", footer(activity, R.id.totalValueLabel))
        // Turning the switch on sends payMinFee on the /yourOrder.pl/ path and shows the fee row.
        activity.findViewById<View>(R.id.minOrderSwitch).performClick()
        waitUntil { footer(activity, R.id.totalValueLabel) == "$7.18" }
        assertEquals("$2.00", footer(activity, R.id.minOrderFeeValueLabel))
        assertEquals("payMinFee", backend.requests.last { it.path == "/yourOrder.pl/" }.mode)
    }

    @Test
    fun aCustomTipUnderTheMinimumIsRefusedThenAnotherIsTaken() {
        val activity = cartWithTwoPizzas()
        activity.findViewById<View>(R.id.tipOther).performClick()
        ShadowLooperIdle()
        // 0.50 is under the $1.00 minimum, so it is refused with a toast and no tip change.
        answerDialog(DialogInterface.BUTTON_POSITIVE, "0.50")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The smallest tip is $1.00.", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.tipOther).performClick()
        ShadowLooperIdle()
        // The typed dollar sign is accepted; 5 is sent as tipCustom, and the total becomes 29.18 +
        // 5.00 = 34.18.
        answerDialog(DialogInterface.BUTTON_POSITIVE, "$5")
        waitUntil { footer(activity, R.id.gratuityValueLabel) == "$5.00" }
        assertEquals("5", backend.requests.last { it.path == "/tip/" }.params["tipCustom"])
        assertEquals("$34.18", footer(activity, R.id.totalValueLabel))
    }

    @Test
    fun theTipSwitchTakesTheTipOff() {
        val activity = cartWithTwoPizzas()
        activity.findViewById<View>(R.id.tipSwitch).performClick()
        // Switching the tip off sends tipPerc 0, leaving 24.25 + 1.94 + 2.99 = 29.18, and hides
        // the tip controls.
        waitUntil { footer(activity, R.id.gratuityValueLabel) == "$0.00" }
        assertEquals("0", backend.requests.last { it.path == "/tip/" }.params["tipPerc"])
        assertEquals("$29.18", footer(activity, R.id.totalValueLabel))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tipControl).visibility)
        // Scrolled down to the footer and switched on again, the still-checked 15 % is asked for
        // again and shown.
        activity.findViewById<ListView>(R.id.listView).run { setSelection(count - 1) }
        ShadowLooperIdle()
        activity.findViewById<View>(R.id.tipSwitch).performClick()
        waitUntil { footer(activity, R.id.gratuityValueLabel) == "$3.64" }
        // The backend stores 15 again, so the tip is 3.64 and the total 32.82, as at the start.
        assertEquals(15, backend.cartSettings["ada@mail.example"]?.tipPerc)
        assertEquals("$32.82", footer(activity, R.id.totalValueLabel))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tipControl).visibility)
    }

    @Test
    fun editingALineChangesItThroughTheOptionDialog() {
        val activity = cartWithTwoPizzas()
        val list = activity.findViewById<ListView>(R.id.listView)
        val margherita = list.headerViewsCount + cartRows(activity).indexOf("1 x Margherita $13.25")
        // Tapping a line opens the option dialog for that item.
        list.adapter.getView(margherita, null, list).performClick()
        var dialog: View? = null
        waitUntil {
            dialog = orderUpdatesDialog(activity)
            // The item and its option groups have loaded (the dialog shows them under its header).
            (dialog?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.optionsRecyclerView)?.adapter?.itemCount ?: 0) > 1
        }
        // The plus button raises the quantity to 2 before the add button sends the edit.
        dialog!!.findViewById<View>(R.id.optionsPlusButton).performClick()
        ShadowLooperIdle()
        dialog!!.findViewById<View>(R.id.addToCartButton).performClick()
        // The line shows the stand-in's answer to the cart load that follows the edit, once the dialog is gone.
        waitUntil {
            // Requires a loadCart after the last editItem, so rows from before the edit cannot
            // satisfy the wait.
            val edit = backend.requests.indexOfLast { it.mode == "editItem" }
            orderUpdatesDialog(activity) == null && edit >= 0 && backend.requests.drop(edit).any { it.mode == "loadCart" } &&
                cartRows(activity).contains("2 x Margherita $26.50")
        }
        assertEquals("2", backend.requests.last { it.mode == "editItem" }.params["qty"])
        assertEquals(listOf("Pizza Corner", "1 x Pepperoni $11.00", "2 x Margherita $26.50", "Large $3.00", "Olives $0.75", "For: Bob", "Well done"), cartRows(activity))
        // The subtotal becomes 11.00 + 26.50 = 37.50.
        assertEquals("$37.50", footer(activity, R.id.subtotalValueLabel))
    }

    /**
     * Drains the main looper's queued tasks, so dialogs and clicks posted to it have run.
     */
    private fun ShadowLooperIdle() = org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

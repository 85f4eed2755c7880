/*
 * Robolectric tests for the checkout screen, each built through helpers inherited from
 * OrderingAppTest: a signed-in cart, then checkout, then reads or taps on views found by id.
 * Assertions cover both what the screen shows and what the backend object recorded in
 * backend.requests, backend.placedOrders and backend.paymentProfiles. A test that changes shared
 * backend data restores it in a finally block, so later tests see the same profiles.
 */
package alvotor.mobile.android.screens.checkout

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CheckoutTest : OrderingAppTest() {

    @Test
    fun checkoutShowsTheAddressTimePaymentAndTotal() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        assertEquals("12 Elm St", footer(activity, R.id.addressLabel))
        assertEquals("Springfield, IL 62701", footer(activity, R.id.subAddressLabel))
        assertEquals("Work card x4242", footer(activity, R.id.paymentValueLabel))
        assertEquals("$32.82", footer(activity, R.id.checkoutButtonPriceLabel))
        assertEquals("Ada", footer(activity, R.id.firstNameField))
    }

    @Test
    fun anOrderOfAThousandDollarsOrMoreTakesAPaymentMethod() {
        backend.clearCart("ada@mail.example")
        val activity = signIn("ada@mail.example", "lovelace1")
        openZoneRestaurants(activity)
        tapRestaurant(activity, "Pizza Corner")
        tapMenuRow(activity, "Pizzas")
        // Quantity 91 pushes the cart total past a thousand dollars, which the next assertion
        // checks through the "$1," prefix of the formatted total.
        addItem(activity, "Pepperoni", quantity = 91)
        openCart(activity)
        assertTrue(footer(activity, R.id.totalValueLabel).startsWith("$1,"))
        openCheckout(activity)
        // No gift card covers it, so the payment row opens the saved payment methods.
        activity.findViewById<View>(R.id.paymentLayout).performClick()
        // The saved methods screen loads asynchronously, so the test polls until its add-new row
        // exists before asserting on it.
        waitUntil { activity.findViewById<View>(R.id.addNewPaymentLayout) != null }
        assertNotNull(activity.findViewById<View>(R.id.addNewPaymentLayout))
    }

    @Test
    fun anOrderWithoutPaymentMethodIsRefused() {
        // Removing the account's profiles leaves checkout with no payment method; the !! fails the
        // test at once if the account had none to begin with.
        val saved = backend.paymentProfiles.remove("ada@mail.example")!!
        try {
            val activity = cartWithTwoPizzas()
            openCheckout(activity)
            assertEquals("Add Card", footer(activity, R.id.paymentValueLabel))
            activity.findViewById<View>(R.id.checkoutButton).performClick()
            // Waiting on both the submit request and a toast keeps the assertion below from
            // reading a toast before the order was submitted.
            waitUntil { backend.requests.any { it.mode == "submitOrder" } && ShadowToast.getTextOfLatestToast() != null }
            assertEquals("There was a network issue: HTTP 400 Bad Request", ShadowToast.getTextOfLatestToast())
            // A refused order must add nothing to placedOrders.
            assertEquals(0, backend.placedOrders.size)
        } finally {
            // Restoring in finally keeps the shared profiles intact even when an assertion above
            // fails.
            backend.paymentProfiles["ada@mail.example"] = saved
        }
    }

    @Test
    fun theChosenSavedPaymentMethodIsTheOrdersPayment() {
        val activity = cartWithTwoPizzas()
        openCheckout(activity)
        activity.findViewById<View>(R.id.paymentLayout).performClick()
        var list: ListView? = null
        // The list fills asynchronously, and polling for exactly three rows plus the add row keeps
        // getView below from reading a partly filled adapter.
        waitUntil {
            list = activity.findViewById(R.id.listView)
            list?.adapter?.count == 3 && activity.findViewById<View>(R.id.addNewPaymentLayout) != null
        }
        // Newlines in each row become " / ", giving one string per row; the second row starts with
        // " / " because its first line is empty.
        val rows = (0 until list!!.adapter.count).map {
            (list!!.adapter.getView(it, null, list) as TextView).text.toString().replace("\n", " / ")
        }
        assertEquals(listOf("Work card / Visa / x4242", " / American Express / x0005", "OneCard / 700123456"), rows)
        // Position 1 picks the second saved method, and the label check that follows confirms that
        // checkout took it before the order is placed.
        list!!.performItemClick(list!!.adapter.getView(1, null, list), 1, 1L)
        waitUntil { activity.findViewById<TextView>(R.id.paymentValueLabel)?.text?.toString() == "American Express x0005" }
        placeOrder(activity)
        // The placed order must carry the profile id the backend holds for that second row.
        assertEquals("p2", backend.placedOrders.last()["paymentProfile"])
    }
}

package alvotor.mobile.android.screens.checkout

import alvotor.mobile.android.OrderingAppTest
import alvotor.mobile.android.R
import android.view.View
import org.junit.Assert.assertEquals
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
    fun anOrderWithoutPaymentMethodIsRefused() {
        val saved = backend.paymentProfiles.remove("ada@mail.example")!!
        try {
            val activity = cartWithTwoPizzas()
            openCheckout(activity)
            assertEquals("Add Card", footer(activity, R.id.paymentValueLabel))
            activity.findViewById<View>(R.id.checkoutButton).performClick()
            waitUntil { backend.requests.any { it.mode == "submitOrder" } && ShadowToast.getTextOfLatestToast() != null }
            assertEquals("There was a network issue: HTTP 400 Bad Request", ShadowToast.getTextOfLatestToast())
            assertEquals(0, backend.placedOrders.size)
        } finally {
            backend.paymentProfiles["ada@mail.example"] = saved
        }
    }
}

/*
 * Checks that the order history view model loads the signed-in user's active orders from the
 * backend stub. Pushing Unit into refreshRelay starts the load, which sends an activeOrders
 * request to /orders/. The list observed through activeOrders then holds only that user's orders
 * that are not completed, each with its number, displayed ID, status and formatted total.
 */
package alvotor.mobile.android.screens.orderhistory

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.di.SingletonC
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.model2.OrderStatus
import backend.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActiveOrdersTest : BackendAppTest() {

    @Test
    fun listsTheSignedInUsersActiveOrdersFromTheBackend() {
        val activity = signIn("ada@mail.example", "lovelace1")
        val viewModel = ViewModelProvider(activity)[OrderHistoryViewModel::class.java]
        var orders: List<OrderHistoryViewModel.OrderItem>? = null
        // The observer is registered before the refresh, so the list produced by that refresh is
        // caught.
        viewModel.activeOrders.observe(activity) { orders = it }
        // Requests are counted before the refresh, so single() sees only the ones it triggered and
        // fails if there was no activeOrders call or more than one.
        val seen = backend.requests.size
        viewModel.refreshRelay.accept(Unit)
        waitUntil { orders != null }

        val request = backend.requests.drop(seen).single { it.mode == "activeOrders" }
        assertEquals("/orders/", request.path)
        // Ada's completed order and Alan's order are left out.
        assertEquals(listOf("c101", "c102"), orders!!.map { it.orderNumber })
        assertEquals(listOf("AT-1001", "AT-1002"), orders!!.map { it.placedAt })
        assertEquals(listOf(OrderStatus.enRoute, OrderStatus.received), orders!!.map { it.order.status })
        // summary holds each order's total formatted as currency.
        assertEquals(listOf("$21.49", "$9.50"), orders!!.map { it.summary })
    }
}

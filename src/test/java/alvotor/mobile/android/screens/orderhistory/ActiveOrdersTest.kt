package alvotor.mobile.android.screens.orderhistory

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
class ActiveOrdersTest {

    companion object {
        // The app builds its HTTP client when it starts, so the backend stand-in is up and named first.
        val backend = BackendStub()

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty("alvotor.backend", backend.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("alvotor.backend")
        }
    }

    /** From the app's start through onboarding's "Get started" to a signed-in session. */
    private fun signIn(email: String, password: String): MainActivity {
        val session = (ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC).userSession
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.getStartedButton).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.signUpToggle).performClick()
        activity.findViewById<EditText>(R.id.emailInput).setText(email)
        activity.findViewById<EditText>(R.id.passwordInput).setText(password)
        activity.findViewById<View>(R.id.loginButton).performClick()
        waitUntil { session.getEmail() != null }
        return activity
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun listsTheSignedInUsersActiveOrdersFromTheBackend() {
        val activity = signIn("ada@mail.example", "lovelace1")
        val viewModel = ViewModelProvider(activity)[OrderHistoryViewModel::class.java]
        var orders: List<OrderHistoryViewModel.OrderItem>? = null
        viewModel.activeOrders.observe(activity) { orders = it }
        val seen = backend.requests.size
        viewModel.refreshRelay.accept(Unit)
        waitUntil { orders != null }

        val request = backend.requests.drop(seen).single { it.mode == "activeOrders" }
        assertEquals("/orders/", request.path)
        // Ada's completed order and Alan's order are left out.
        assertEquals(listOf("c101", "c102"), orders!!.map { it.orderNumber })
        assertEquals(listOf("AT-1001", "AT-1002"), orders!!.map { it.placedAt })
        assertEquals(listOf(OrderStatus.enRoute, OrderStatus.received), orders!!.map { it.order.status })
        assertEquals(listOf("$21.49", "$9.50"), orders!!.map { it.summary })
    }
}

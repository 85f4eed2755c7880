/*
 * Signs in through the shared helper, then drives the bottom navigation to check the orders tab,
 * the options tab, logout, and the error shown when the orders call is refused. Tests note the
 * size of the backend's request log before acting, so only the calls made after that point are
 * checked. Views are read only after waitUntil has seen the asynchronous load's result on screen.
 */
package alvotor.mobile.android.navigation.dashboard

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.di.SingletonC
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The dashboard after sign-in: its tabs, the active orders, the account options and logout. */
@RunWith(RobolectricTestRunner::class)
class DashboardTabsTest : BackendAppTest() {

    /**
     * Clicks the menu item view whose id is the nested graph's id, then drains the main looper so
     * the navigation has run before the caller looks up views.
     */
    private fun selectTab(activity: MainActivity, graphId: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(graphId).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theOrdersTabListsTheActiveOrdersTheBackendReturns() {
        val activity = signIn("ada@mail.example", "lovelace1")
        assertEquals(R.id.dashboard, appDestination(activity))
        // Requests made during sign-in are skipped by dropping this many below, so exactly one
        // activeOrders call must come from opening the tab.
        val seen = backend.requests.size
        selectTab(activity, R.id.orders_nav_graph)

        var list: RecyclerView? = null
        // The list is looked up again on every poll, since the orders screen and its RecyclerView
        // appear only after the tab switch completes.
        waitUntil {
            list = activity.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(1, backend.requests.drop(seen).count { it.mode == "activeOrders" })
        val rows = list!!
        // Measured and laid out by hand at a fixed 1080x1920 so the adapter's rows exist as
        // children for getChildAt below.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // Ada's completed order and Alan's order are not listed.
        assertEquals(2, rows.adapter!!.itemCount)
        val first = rows.getChildAt(0)
        assertEquals("AT-1001", first.findViewById<TextView>(R.id.order_id).text.toString())
        assertEquals("$21.49", first.findViewById<TextView>(R.id.order_total).text.toString())
        assertEquals("En route", first.findViewById<TextView>(R.id.order_status).text.toString())
        assertEquals(
            "Received", rows.getChildAt(1).findViewById<TextView>(R.id.order_status).text.toString()
        )
    }

    @Test
    fun theOptionsTabShowsWhoIsSignedInAndLogoutReturnsToOnboarding() {
        // Captured before sign-in and checked after logout, so logout must clear the email on this
        // same session object.
        val session = (ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC).userSession
        val activity = signIn("ada@mail.example", "lovelace1")
        selectTab(activity, R.id.options_nav_graph)
        // The options screen fills the email after loading, so an empty text means the user data
        // has not arrived yet.
        waitUntil { activity.findViewById<TextView>(R.id.email_view)?.text?.isNotEmpty() == true }

        assertEquals("Ada Lovelace", activity.findViewById<TextView>(R.id.name_view).text.toString())
        assertEquals("ada@mail.example", activity.findViewById<TextView>(R.id.email_view).text.toString())

        activity.findViewById<View>(R.id.logoutButton).performClick()
        waitUntil { appDestination(activity) == R.id.onboardingFragment }
        assertEquals(R.id.onboardingFragment, appDestination(activity))
        assertNull(session.getEmail())
    }

    @Test
    fun aFailedOrdersLoadShowsTheErrorAndOnlyTheSelectedTabShows() {
        val activity = signIn("ada@mail.example", "lovelace1")
        // The session ends on the backend's side: the orders call is refused.
        backend.sessions.clear()
        selectTab(activity, R.id.orders_nav_graph)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The refused call shows the generic unknown-error string as a toast, not a message of its
        // own.
        assertEquals(activity.getString(R.string.errors_unknown_error), ShadowToast.getTextOfLatestToast())

        // Going through options and back to restaurants, then finding only the restaurant list,
        // shows the earlier tabs' views are not left in the hierarchy.
        selectTab(activity, R.id.options_nav_graph)
        selectTab(activity, R.id.restaurants_nav_graph)
        assertNotNull(activity.findViewById<View>(R.id.locationsList))
        assertNull(activity.findViewById<View>(R.id.recyclerView))
        assertNull(activity.findViewById<View>(R.id.email_view))
    }
}

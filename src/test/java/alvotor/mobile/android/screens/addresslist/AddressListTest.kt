package alvotor.mobile.android.screens.addresslist

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.data.ZoneUnavailableException
import alvotor.mobile.android.di.SingletonC
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.addresslist.handlers.DeliveryViewState
import app.di.NetworkModule
import backend.BackendStub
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

@RunWith(RobolectricTestRunner::class)
class AddressListTest : BackendAppTest() {

    private val singleton get() = ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC

    /** Starts the app, signs Ada in against the backend stand-in and shows the address list. */
    private fun showAddressList(): AddressListFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        NetworkModule.provideAuthApi(singleton.retrofit).login("ada@mail.example", "lovelace1").blockingGet()
        val fragment = AddressListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { rows(fragment.binding.locationsList).size == 3 }
        return fragment
    }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun row(list: RecyclerView, name: String): View =
        rows(list).first { it.findViewById<TextView>(R.id.location_name).text.toString() == name }

    @Test
    fun showsTheSavedAddressesAndSelectingOneResolvesItsZone() {
        val fragment = showAddressList()
        val list = fragment.binding.locationsList
        assertEquals(listOf("Home", "Work", "Boat"), rows(list).map { it.findViewById<TextView>(R.id.location_name).text.toString() })
        assertEquals("400 Oak Ave, Springfield, IL", row(list, "Work").findViewById<TextView>(R.id.location_address).text.toString())
        assertTrue(backend.requests.any { it.mode == "getDeliveryProfiles" })

        row(list, "Work").performClick()
        val session = singleton.userSession
        // The session is updated before the ZoneSelected state is posted.
        waitUntil { fragment.viewModel.state.value is DeliveryViewState.ZoneSelected }
        val zoneRequest = backend.requests.last { it.mode == "getZone" }
        assertEquals("400 Oak Ave Springfield IL 62704", zoneRequest.params["address"])
        assertEquals(12, session.deliveryProfile?.id)
        assertEquals("2", session.deliveryProfile?.zoneID)
        assertEquals("springfield", session.market)
        assertEquals("40-55 min", session.eta)
        assertEquals("2", (fragment.viewModel.state.value as DeliveryViewState.ZoneSelected).zone.id)
    }

    @Test
    fun aZoneThatTakesNoOrdersFailsTheSelectionAndLeavesTheSessionAlone() {
        val fragment = showAddressList()
        row(fragment.binding.locationsList, "Boat").performClick()
        waitUntil { fragment.viewModel.state.value is DeliveryViewState.Failed }
        val state = fragment.viewModel.state.value as DeliveryViewState.Failed
        assertTrue(state.throwable is ZoneUnavailableException)
        assertEquals("Harbor deliveries are paused", state.throwable.message)
        assertNull(singleton.userSession.deliveryProfile)
    }
}

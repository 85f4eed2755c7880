package alvotor.mobile.android.screens.restaurantlist

import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.di.SingletonC
import alvotor.mobile.android.di.ViewModelC
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RestaurantListTest {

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

    private val singleton get() = ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC

    private fun waitUntil(check: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theViewModelLoadsTheZonesRestaurantsOpenFirst() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = ViewModelC(singleton).hiltViewModelMap.getValue(RestaurantListViewModel::class.java.name).get()
            as RestaurantListViewModel
        var response: RestaurantListResponse? = null
        viewModel.loadRestaurants("1").subscribe({ response = it }, { throw it })
        waitUntil { response != null }
        assertEquals("1", backend.requests.last { it.mode == "getRestaurants" }.params["zoneId"])
        assertEquals("Restaurants in Downtown", response!!.titleMarket)
        val shown = viewModel.filterRestaurants(response!!.restaurants.toMutableList(), emptyList())
        assertEquals(listOf("Pizza Corner", "Taco Stand", "Noodle Bar"), shown.map { it.name })
        assertEquals(listOf(true, true, false), shown.map { it.open })
        assertTrue(viewModel.filterRestaurants(response!!.restaurants.toMutableList(), listOf("Mexican")).map { it.name } == listOf("Taco Stand"))
    }
}

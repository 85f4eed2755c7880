/*
 * Checks the restaurant-list model against JSON and parcels. One Moshi instance decodes a list
 * body built from a templated restaurant object, and the same adapter encodes it back. A body
 * without titleMarket must be rejected, and the parsed Hours must come back equal after being
 * written to a Parcel and read again. One more test reads the app name from the compiled string
 * resources under Robolectric.
 */
package alvotor.mobile.android.data

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantlist.model.Hours
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.parcelize.parcelableCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelParsingTest {

    private val moshi = Moshi.Builder().build()

    /**
     * Builds one restaurant whose id, name and open flag follow the argument: true gives id
     * "rtrue" and "open":true, which the featured entry in the first test refers to; only friday
     * has opening hours.
     */
    private fun restaurant(open: Boolean) = """
        {"acceptsDelivery":true,"acceptsPickup":false,"blockedMessage":null,"categories":["Pizza"],
         "closedMessage":null,"delTime":30,"featured":false,"id":"r$open","fee":"2.99","distance":1.5,
         "image":{"imageAlt":"logo","imageUrl":"https://img/r.png"},"isBlocked":false,"name":"Pizza $open",
         "open":$open,"openTime":"11:00","url":"pizza","waitTime":"30-40",
         "hours":{"friday":[{"closeTime":"22:00","openTime":"11:00"}],"monday":[],"saturday":[],"sunday":[],
                  "thursday":[],"tuesday":[],"wednesday":[]}}
    """

    @Test
    fun restaurantListBodyParsesThroughTheGeneratedAdapters() {
        val json = """{"acceptedTags":["Pizza"],"featured":[{"order":1,"restIds":["rtrue"],"title":"Top"}],
            "marketHeroImage":"hero.png","restaurants":[${restaurant(true)},${restaurant(false)}],
            "tagList":["Pizza"],"titleMarket":"Downtown"}"""
        val response = moshi.adapter(RestaurantListResponse::class.java).fromJson(json)!!

        assertEquals("Downtown", response.titleMarket)
        // The body has no pageBanner key, so this passes only while the model lets it be absent
        // and yields null.
        assertNull(response.pageBanner)
        assertTrue(response.restaurants[0].open)
        assertFalse(response.restaurants[1].open)
        assertEquals("11:00", response.restaurants[0].hours.friday.single().openTime)
        assertEquals("Top", response.featured.single().title)

        // The "open" key is written back under its wire name.
        val written = moshi.adapter(RestaurantListResponse::class.java).toJson(response)
        assertTrue(written.contains("\"open\":true"))
    }

    @Test
    fun missingRequiredFieldFails() {
        // Compared with the first test's body, only titleMarket is left out (pageBanner is absent
        // there too), so the exception shows titleMarket is required.
        val json = """{"acceptedTags":[],"featured":[],"marketHeroImage":"","restaurants":[],"tagList":[]}"""
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(RestaurantListResponse::class.java).fromJson(json)
        }
    }

    @Test
    fun hoursSurviveAParcelRoundTrip() {
        val hours = moshi.adapter(RestaurantListResponse::class.java)
            .fromJson("""{"acceptedTags":[],"featured":[],"marketHeroImage":"","restaurants":[${restaurant(true)}],
                "tagList":[],"titleMarket":""}""")!!.restaurants[0].hours
        val parcel = Parcel.obtain()
        hours.writeToParcel(parcel, 0)
        // The read position is rewound to 0 so the creator reads from where writeToParcel started,
        // not past the written data.
        parcel.setDataPosition(0)
        // assertEquals uses equals, so this passes only if Hours compares by content, as a data
        // class does.
        assertEquals(hours, parcelableCreator<Hours>().createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun aaptBuiltResourcesAreReadable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("AlvoTor", context.getString(R.string.app_name))
    }
}

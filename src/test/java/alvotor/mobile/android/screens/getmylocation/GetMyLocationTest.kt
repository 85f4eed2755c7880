package alvotor.mobile.android.screens.getmylocation

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.locationservices.LocationServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GetMyLocationTest : BackendAppTest() {

    @After
    fun forgetLocation() {
        LocationServices.location = null
    }

    private fun at(lat: Double, lng: Double) = Location("fused").apply { latitude = lat; longitude = lng }

    /** Signs in, lets the app use the location ([enabled] or not) and taps "Get my location". */
    private fun tapGetMyLocation(enabled: Boolean): MainActivity {
        val activity = signIn("ada@mail.example", "lovelace1")
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(enabled)
        activity.findViewById<View>(R.id.getMyLocationButton).performClick()
        return activity
    }

    private fun snackbar(view: View): View? = when {
        view.id == com.google.android.material.R.id.snackbar_text -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { snackbar(view.getChildAt(it)) }
        else -> null
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** Runs the main looper, its delayed tasks included, until [check] holds. */
    private fun waitFor(check: () -> Boolean) = waitUntil { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); check() }

    @Test
    fun theFoundLocationsAddressIsShownAndGoesOnToTheAddressForm() {
        LocationServices.location = at(39.8018, -89.6437)
        val activity = tapGetMyLocation(enabled = true)
        waitFor { text(activity, R.id.currentLocation)?.isNotEmpty() == true }
        assertEquals("12 Elm St, Springfield, IL 62701, US", text(activity, R.id.currentLocation))

        // Ada signed in with a password: the code asks for the rest of the address on the form.
        activity.findViewById<View>(R.id.browseRestaurantsButton).performClick()
        waitFor { activity.findViewById<View>(R.id.saveLocationButton) != null }
        assertEquals("12 Elm St, Springfield, IL", text(activity, R.id.fullAddress))
    }

    @Test
    fun withLocationOffTheListAsksFirstAndTheScreenOffersTheSettings() {
        LocationServices.location = at(39.8018, -89.6437)
        val activity = tapGetMyLocation(enabled = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { snackbar(activity.window.decorView) != null }
        val bar = snackbar(activity.window.decorView)!!
        assertEquals("Location services are turned off.", bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aLocationThatCannotBeFoundIsRetried() {
        val activity = tapGetMyLocation(enabled = true)
        waitFor { snackbar(activity.window.decorView) != null }
        val bar = snackbar(activity.window.decorView)!!
        assertEquals("We could not find your location.", bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        LocationServices.location = at(39.7813, -89.6520)
        bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { text(activity, R.id.currentLocation)?.isNotEmpty() == true }
        assertEquals("400 Oak Ave, Springfield, IL 62704, US", text(activity, R.id.currentLocation))
    }
}

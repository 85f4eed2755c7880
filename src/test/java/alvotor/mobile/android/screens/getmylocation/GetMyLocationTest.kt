/*
 * Robolectric tests for the "Get my location" flow. Each test sets a Location on
 * LocationServices.location, signs in and sets the permission and location-enabled state through
 * Robolectric shadows. It then taps the button and checks the address text, a snackbar, a dialog
 * or the settings activity that was started. The location property is shared by all tests, so the
 * @After method clears it, and a test that never sets it takes the not-found path. waitFor idles
 * the main looper for 200 ms, delayed tasks included, before each check, and snackbar() walks the
 * view tree looking for the Material snackbar text id.
 */
package alvotor.mobile.android.screens.getmylocation

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.locationservices.LocationServices
import app.maps.StandInMapView
import com.google.android.gms.maps.model.LatLng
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
        // Clearing the location after each test keeps one test's location from leaking into the
        // next; with no location, the lookup ends in the "could not find" snackbar, as the retry
        // test shows.
        LocationServices.location = null
    }

    /**
     * Only latitude and longitude are set; the provider name is just the label the Location is
     * created with.
     */
    private fun at(lat: Double, lng: Double) = Location("fused").apply { latitude = lat; longitude = lng }

    /** Signs in, lets the app use the location ([enabled] or not) and taps "Get my location". */
    private fun tapGetMyLocation(enabled: Boolean): MainActivity {
        val activity = signIn("ada@mail.example", "lovelace1")
        // Fine location is granted up front so the tap goes straight to the lookup, not to the
        // permission request that answerThePermissionRequest covers.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // This enabled flag decides whether the turn-on dialog comes first, as the location-off
        // test shows.
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(enabled)
        activity.findViewById<View>(R.id.getMyLocationButton).performClick()
        return activity
    }

    /**
     * Depth-first search: on finding the snackbar text view it returns that view's parent,
     * otherwise it tries each child in order and returns the first hit, or null for a leaf.
     */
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

        // The pin moved on the adjust screen comes back with the address found there.
        activity.findViewById<View>(R.id.adjustLocation).performClick()
        waitFor { activity.findViewById<View>(R.id.saveLocationButton) != null }
        // Dragging the map to new coordinates starts a fresh lookup; the wait below keys on the
        // street number expected at the new point.
        activity.findViewById<StandInMapView>(R.id.map).drag(LatLng(39.7813, -89.6520))
        waitFor { text(activity, R.id.currentLocation)?.startsWith("400") == true }
        activity.findViewById<View>(R.id.saveLocationButton).performClick()
        waitFor { activity.findViewById<View>(R.id.browseRestaurantsButton) != null }
        assertEquals("400 Oak Ave, Springfield, IL 62704, US", text(activity, R.id.currentLocation))

        // Ada signed in with a password: the code asks for the rest of the address on the form.
        activity.findViewById<View>(R.id.browseRestaurantsButton).performClick()
        waitFor { activity.findViewById<View>(R.id.saveLocationButton) != null }
        // The form shows street, city and state without the zip or country, unlike the line on the
        // location screen.
        assertEquals("400 Oak Ave, Springfield, IL", text(activity, R.id.fullAddress))

        // Saved, the new address shows on the address list, as when the form is opened from there.
        for ((id, value) in listOf(R.id.nicknameInput to "Studio", R.id.phoneNumberInput to "2175550142"))
            // Each input is a wrapper view whose inner EditText has the shared id input_edit_text,
            // so the lookup first finds the wrapper by its own id.
            activity.findViewById<View>(id).findViewById<EditText>(R.id.input_edit_text).setText(value)
        activity.findViewById<View>(R.id.saveLocationButton).performClick()
        // The adapter is a ListAdapter of DeliveryProfile, so the wait searches currentList for
        // the new nickname instead of laid-out rows.
        waitFor { (activity.findViewById<RecyclerView>(R.id.locationsList)?.adapter as ListAdapter<*, *>?)?.currentList.orEmpty().any { (it as DeliveryProfile).nickname == "Studio" } }
        // The addDelivery request carries only the street part in its street parameter.
        assertEquals("400 Oak Ave", backend.requests.last { it.mode == "addDelivery" }.params["street"])
    }

    @Test
    fun aLocationWithNoAddressNearIsNotFound() {
        LocationServices.location = at(51.5072, -0.1276)
        val activity = tapGetMyLocation(enabled = true)
        waitFor { snackbar(activity.window.decorView) != null }
        // No address lies near these coordinates, so the field stays empty and only the snackbar
        // reports the failure.
        assertEquals("", text(activity, R.id.currentLocation))
        assertEquals("We could not find your location.", snackbar(activity.window.decorView)!!.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun withLocationOffTheListAsksFirstAndTheScreenOffersTheSettings() {
        LocationServices.location = at(39.8018, -89.6437)
        val activity = tapGetMyLocation(enabled = false)
        // With location off, the tap raises an AlertDialog before any lookup, and its positive
        // button is pressed here.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { snackbar(activity.window.decorView) != null }
        val bar = snackbar(activity.window.decorView)!!
        assertEquals("Location services are turned off.", bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The snackbar's action opens the system location settings, checked through the next
        // started intent.
        bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aLocationThatCannotBeFoundIsRetried() {
        // No location is set here, so the first attempt fails and the snackbar's action serves as
        // the retry.
        val activity = tapGetMyLocation(enabled = true)
        waitFor { snackbar(activity.window.decorView) != null }
        val bar = snackbar(activity.window.decorView)!!
        assertEquals("We could not find your location.", bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The location is set only now, so the retry tapped next finds it.
        LocationServices.location = at(39.7813, -89.6520)
        bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { text(activity, R.id.currentLocation)?.isNotEmpty() == true }
        assertEquals("400 Oak Ave, Springfield, IL 62704, US", text(activity, R.id.currentLocation))
    }

    /** Signs in, taps "Get my location" and answers the permission request the app makes. */
    private fun answerThePermissionRequest(allow: Boolean): MainActivity {
        LocationServices.location = at(39.7813, -89.6520)
        val activity = signIn("ada@mail.example", "lovelace1")
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        activity.findViewById<View>(R.id.getMyLocationButton).performClick()
        // Nothing is granted in this helper, so the tap makes the activity request permission, and
        // the shadow records that last request.
        val request = shadowOf(activity).lastRequestedPermission
        // The app asks for coarse and fine location together, in that order.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Allowing both grants the permissions in the shadow application and reports GRANTED to
        // the callback, so the app's state and the callback agree.
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The results array has one entry per requested permission, all set to the same outcome.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        // Idling lets work posted by the callback run before the caller's checks.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun aRefusedPermissionStaysOnTheList() {
        val activity = answerThePermissionRequest(allow = false)
        // After a refusal the location screen never appears: its currentLocation view is absent
        // and the button is still found.
        assertEquals(null, activity.findViewById<View>(R.id.currentLocation))
        assertEquals(R.id.getMyLocationButton, activity.findViewById<View>(R.id.getMyLocationButton)?.id)
    }

    @Test
    fun aGrantedPermissionGoesOnToTheLocation() {
        val activity = answerThePermissionRequest(allow = true)
        waitFor { text(activity, R.id.currentLocation)?.isNotEmpty() == true }
        assertEquals("400 Oak Ave, Springfield, IL 62704, US", text(activity, R.id.currentLocation))
    }
}

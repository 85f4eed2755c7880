/*
 * Drives the add and edit address screens from the signed-in address list: the address search, the
 * detail fields, the validation messages, edit and delete, and the map pin screen. Helpers find
 * rows among a RecyclerView's laid-out children or in its adapter's current list. Form fields are
 * filled and read through whichever inner EditText id the field widget uses. Each test compares
 * what the backend was sent with what the form showed and what the list shows afterwards.
 */
package alvotor.mobile.android.screens.addEditLocation

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import androidx.recyclerview.widget.ListAdapter
import app.maps.StandInMapView
import com.google.android.gms.maps.model.LatLng
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddEditAddressTest : BackendAppTest() {

    /**
     * Returns only the child views the list has laid out, so rows scrolled out of view are not in
     * the result.
     */
    private fun rows(activity: Activity, listId: Int): List<View> =
        activity.findViewById<RecyclerView>(listId).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** The nicknames the address list holds; none while another screen shows. */
    private fun names(activity: Activity): List<String> =
        (activity.findViewById<RecyclerView>(R.id.locationsList)?.adapter as ListAdapter<*, *>?)?.currentList.orEmpty()
            .map { (it as DeliveryProfile).nickname }

    /** Scrolls the address list to [name] and taps its edit button. */
    private fun tapEdit(activity: Activity, name: String) {
        // Scrolls to the name's adapter position so its row is bound before the wait below looks
        // for it among the laid-out children.
        activity.findViewById<RecyclerView>(R.id.locationsList).scrollToPosition(names(activity).indexOf(name))
        waitUntil { rows(activity, R.id.locationsList).any { it.findViewById<TextView>(R.id.location_name).text.toString() == name } }
        rows(activity, R.id.locationsList).first { it.findViewById<TextView>(R.id.location_name).text.toString() == name }
            .findViewById<View>(R.id.edit_button_icon).performClick()
    }

    /** Types [text] into the form field [id] (a TextInput, or the TextArea). */
    private fun type(activity: Activity, id: Int, text: String) {
        // Tries the TextInput's inner id first and falls back to the TextArea's; the elvis works
        // because findViewById returns null when no view under field has that id.
        val field = activity.findViewById<View>(id)
        (field.findViewById<EditText>(R.id.input_edit_text) ?: field.findViewById(R.id.textInputEditText)).setText(text)
    }

    /**
     * Reads a field's text through the same two inner EditText ids that type writes through.
     */
    private fun field(activity: Activity, id: Int): String {
        val field = activity.findViewById<View>(id)
        return (field.findViewById<EditText>(R.id.input_edit_text) ?: field.findViewById(R.id.textInputEditText)).text.toString()
    }

    /** Opens the address search from the form, types [query] and waits for the rows. */
    private fun search(activity: MainActivity, query: String, rowCount: Int): List<View> {
        // Clicking the address field opens the search screen; the query goes into that screen's
        // own input, whose inner EditText also has the input_edit_text id.
        activity.findViewById<View>(R.id.addressInput).findViewById<View>(R.id.input_edit_text).performClick()
        activity.findViewById<View>(R.id.inputEditText).findViewById<EditText>(R.id.input_edit_text).setText(query)
        // rowCount counts every row, including the last one holding the "can't find my address"
        // text, as with the three rows for "elm".
        waitUntil { rows(activity, R.id.addressList).size == rowCount }
        return rows(activity, R.id.addressList)
    }

    private fun openAddForm(): MainActivity {
        val activity = signIn("ada@mail.example", "lovelace1")
        activity.findViewById<View>(R.id.addANewLocationButton).performClick()
        // The save button exists only once the form is shown, so its presence marks the navigation
        // as done.
        waitUntil { activity.findViewById<View>(R.id.saveLocationButton) != null }
        return activity
    }

    @Test
    fun aNewAddressFromTheSearchIsSavedOnTheBackendAndListed() {
        val activity = openAddForm()
        // Three rows: two predictions, then a last row holding the can't-find-my-address text.
        val predictions = search(activity, "elm", 3)
        assertEquals(listOf("12 Elm St", "120 Elm St"), predictions.take(2).map { it.findViewById<TextView>(R.id.primaryText).text.toString() })
        assertTrue(predictions[2].findViewById<View>(R.id.cantFindMyAddressText).isShown)
        // Picking the second prediction puts its primary text in the street field and its full
        // line under it, and reveals the adjust-pin button.
        predictions[1].performClick()
        waitUntil { activity.findViewById<View>(R.id.adjustPinButton).visibility == View.VISIBLE }
        assertEquals("120 Elm St", field(activity, R.id.addressInput))
        assertEquals("120 Elm St, Springfield, IL 62702, USA", activity.findViewById<TextView>(R.id.fullAddress).text.toString())
        // The list shows only profiles with a nickname, so the form doesn't mark it optional as it does the apartment.
        fun optionalShown(id: Int) = activity.findViewById<View>(id).findViewById<View>(R.id.optional_label).isShown
        assertEquals(listOf(true, false), listOf(optionalShown(R.id.aptInput), optionalShown(R.id.nicknameInput)))
        type(activity, R.id.aptInput, "3C")
        type(activity, R.id.nicknameInput, "Cottage")
        type(activity, R.id.phoneNumberInput, "2175550199")
        type(activity, R.id.descriptionInput, "Blue door")
        type(activity, R.id.instructionsTextArea, "Knock")
        activity.findViewById<View>(R.id.saveLocationButton).performClick()
        waitUntil { "Cottage" in names(activity) }

        // The last addDelivery request is taken, and mode, contactName and origin are dropped, so
        // the map holds exactly the form's fields plus the chosen place's lat and lng as strings.
        val sent = backend.requests.last { it.mode == "addDelivery" }.params
        assertEquals(
            mapOf("street" to "120 Elm St", "city" to "Springfield", "state" to "IL", "zip" to "62702", "unitNo" to "3C",
                "nickname" to "Cottage", "phone" to "2175550199", "description" to "Blue door", "directions" to "Knock",
                "lat" to "39.8031", "lng" to "-89.6402"),
            sent.filterKeys { it !in listOf("mode", "contactName", "origin") })
        // The saved profile comes back from the backend with each field where the form put it.
        tapEdit(activity, "Cottage")
        // The edit form fills its fields after the profile loads, so the nickname appearing marks
        // the other fields as ready too.
        waitUntil { field(activity, R.id.nicknameInput) == "Cottage" }
        assertEquals(listOf("3C", "2175550199", "Blue door", "Knock"),
            listOf(R.id.aptInput, R.id.phoneNumberInput, R.id.descriptionInput, R.id.instructionsTextArea).map { field(activity, it) })
    }

    @Test
    fun missingRequiredFieldsAreReportedInValidatesOrder() {
        val activity = openAddForm()
        val save = activity.findViewById<View>(R.id.saveLocationButton)
        // With every field empty, the first message is about the address, so the address is
        // checked before the phone.
        save.performClick()
        waitUntil { snackbarText(activity) != null }
        assertEquals("Address cannot be empty", snackbarText(activity))
        // The message's time runs out (the main looper's clock moves on), so the next one shows.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)

        // Choosing "12 Elm St" fills the address, so the next save gets past the address check and
        // stops at the phone.
        search(activity, "12 elm", 2)[0].performClick()
        waitUntil { activity.findViewById<View>(R.id.adjustPinButton).visibility == View.VISIBLE }
        save.performClick()
        waitUntil { snackbarText(activity) == "Phone cannot be empty" }
        assertEquals("Phone cannot be empty", snackbarText(activity))
        // Neither save reached the backend: a failed check stops the request.
        assertFalse(backend.requests.any { it.mode == "addDelivery" })
    }

    @Test
    fun editingAnAddressUpdatesItAndDeletingOneRemovesIt() {
        val activity = signIn("ada@mail.example", "lovelace1")
        // Waits for the name to be listed, opens its edit form, then waits for the delete button
        // to be visible before the form is used.
        fun edit(name: String) {
            waitUntil { name in names(activity) }
            tapEdit(activity, name)
            waitUntil { activity.findViewById<View>(R.id.deleteLocationButton)?.visibility == View.VISIBLE }
        }
        edit("Work")
        // An existing profile changes the button label to Save Changes and shows its stored
        // address line.
        assertEquals("Save Changes", activity.findViewById<TextView>(R.id.saveLocationButton).text.toString())
        assertEquals("400 Oak Ave, Springfield, IL", activity.findViewById<TextView>(R.id.fullAddress).text.toString())
        type(activity, R.id.nicknameInput, "Office")
        activity.findViewById<View>(R.id.saveLocationButton).performClick()
        waitUntil { "Office" in names(activity) }
        // Only the nickname was changed, so the other sent fields are profile 12's stored values,
        // and its id is sent with the edit.
        val sent = backend.requests.last { it.mode == "editDelivery" }.params
        assertEquals(listOf("12", "Office", "400 Oak Ave", "62704", "Front desk"),
            listOf(sent["id"], sent["nickname"], sent["street"], sent["zip"], sent["description"]))

        edit("Boat")
        activity.findViewById<View>(R.id.deleteLocationButton).performClick()
        // Also requiring a non-empty list keeps the empty result seen while another screen shows
        // from passing as Boat being gone.
        waitUntil { "Boat" !in names(activity) && names(activity).isNotEmpty() }
        // The delete is sent by the profile's id, 13 for Boat.
        assertEquals("13", backend.requests.last { it.mode == "deleteDelivery" }.params["id"])
        assertTrue("Office" in names(activity))
    }

    @Test
    fun theMapPinMovedOnTheAdjustScreenComesBackWithItsAddress() {
        val activity = openAddForm()
        // Typed before leaving the form, so the last assertion shows the form keeps it across the
        // pin screen.
        type(activity, R.id.descriptionInput, "Blue door")
        // A query with no predictions leaves a single row, and tapping it opens the pin screen.
        val rows = search(activity, "nowhere", 1)
        rows[0].performClick()
        waitUntil { activity.findViewById<View>(R.id.currentLocation) != null }
        val point = LatLng(39.7815, -89.6519)
        // After the drag the pin screen fills currentLocation with an address for the point, which
        // the wait below needs.
        activity.findViewById<StandInMapView>(R.id.map).drag(point)
        waitUntil { activity.findViewById<TextView>(R.id.currentLocation).text.isNotEmpty() }
        assertEquals("400 Oak Ave, Springfield, IL 62704, US", activity.findViewById<TextView>(R.id.currentLocation).text.toString())
        activity.findViewById<View>(R.id.saveLocationButton).performClick()
        // Saving on the pin screen returns to the form, which shows the pin's address and centres
        // its map on the dragged point.
        waitUntil { activity.findViewById<View>(R.id.addressInput) != null }
        assertEquals("400 Oak Ave, Springfield, IL 62704, US", activity.findViewById<TextView>(R.id.fullAddress).text.toString())
        waitUntil { activity.findViewById<StandInMapView>(R.id.map).target == point }
        assertEquals(point, activity.findViewById<StandInMapView>(R.id.map).target)
        // The form's fields come back as they were typed.
        assertEquals("Blue door", field(activity, R.id.descriptionInput))
    }
}

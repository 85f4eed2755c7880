package alvotor.mobile.android

import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.screens.addresslist.AddressListFragment
import app.addresslist.handlers.DeliveryViewState
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Tests that run the app against the backend stand-in, and drive it as a user does.
 */
abstract class BackendAppTest {

    companion object {
        // The app builds its HTTP client when it starts, so the backend stand-in is up and named first.
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub()
            System.setProperty("alvotor.backend", backend.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("alvotor.backend")
        }
    }

    /** Runs the main looper until [check] holds, five seconds at most. */
    protected fun waitUntil(check: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(50)
        }
    }

    protected fun appDestination(activity: MainActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.app_nav_host) as NavHostFragment)
            .navController.currentDestination?.id

    /** From the app's start through onboarding's "Get started" to the sign-in form, filled and sent. */
    protected fun sendSignInForm(email: String, password: String, intent: Intent? = null): MainActivity {
        val activity = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
            else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.getStartedButton).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.signUpToggle).performClick()
        activity.findViewById<View>(R.id.emailInput).findViewById<EditText>(R.id.input_edit_text).setText(email)
        activity.findViewById<View>(R.id.passwordInput).findViewById<EditText>(R.id.input_edit_text).setText(password)
        activity.findViewById<View>(R.id.loginButton).performClick()
        return activity
    }

    /** From the app's start through onboarding's "Get started" and the sign-in form to the dashboard. */
    protected fun signIn(email: String, password: String, intent: Intent? = null): MainActivity {
        val seen = backend.requests.size
        val activity = sendSignInForm(email, password, intent)
        waitUntil { appDestination(activity) == R.id.dashboard }
        // The restaurants tab's address list is left only once it shows the user's addresses, and
        // both its loads (on creation and on resume) are in: a later load's list would replace a
        // selection's answer that came before it.
        waitUntil {
            (activity.findViewById<RecyclerView>(R.id.locationsList)?.adapter?.itemCount ?: 0) > 0 &&
                backend.requests.drop(seen).count { it.mode == "getDeliveryProfiles" } == 2
        }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Every fragment of the activity, its children's children included. */
    protected fun fragments(activity: MainActivity): Sequence<Fragment> =
        generateSequence(activity.supportFragmentManager.fragments) { level ->
            level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() }
        }.flatten()

    /** The text of the snackbar that shows, if one does. */
    protected fun snackbarText(activity: MainActivity): String? =
        activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /** Taps the saved address called [nickname] in the restaurants tab's address list. */
    protected fun tapAddress(activity: MainActivity, nickname: String) {
        // Back on the list, its reload is shown first: a later one would replace the selection's answer.
        val addresses = fragments(activity).filterIsInstance<AddressListFragment>().first()
        waitUntil { addresses.viewModel.state.value is DeliveryViewState.Ready }
        val list = activity.findViewById<RecyclerView>(R.id.locationsList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.location_name).text.toString() == nickname }
            .performClick()
    }

    /** From the address list, Ada's "Home" (zone 1) opens that zone's restaurant list once it shows them. */
    protected fun openZoneRestaurants(activity: MainActivity) {
        tapAddress(activity, "Home")
        waitUntil { (activity.findViewById<RecyclerView>(R.id.restaurantList)?.adapter?.itemCount ?: 0) == 3 }
    }
}

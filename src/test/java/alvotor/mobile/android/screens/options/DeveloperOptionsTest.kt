/*
 * Drives the options tab of a signed-in session to check developer mode. The first test turns the
 * mode on by writing the flag straight into the developer shared preferences before the activity
 * exists. The second turns it on the way a user would, by tapping the version label, and checks
 * the countdown messages along the way. Both tests reach the tab through the bottom navigation
 * item and wait for the target views to appear, because fragment changes complete on later
 * main-looper turns.
 */
package alvotor.mobile.android.screens.options

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.view.View
import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import developer.DeveloperPreferences
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Developer mode: once it is on, the options tab shows the developer section and its screen. */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsTest : BackendAppTest() {

    @Test
    fun withDeveloperModeOnTheDeveloperRowOpensDeveloperOptions() {
        // commit writes synchronously, so the enabled flag is already stored when signIn starts
        // the activity; a pending apply could still be unwritten at that point.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("Developer_Preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("enabled", true).commit()
        val activity = signIn("ada@mail.example", "lovelace1")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .findViewById<View>(R.id.options_nav_graph).performClick()
        // The developer row exists only once the options fragment has been created, so its
        // presence marks the tab switch as done.
        waitUntil { activity.findViewById<View>(R.id.developerButton) != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.developerSection).visibility)

        activity.findViewById<View>(R.id.developerButton).performClick()
        // The endpoint row belongs to the developer options screen, so waiting for it covers the
        // navigation triggered by the click.
        waitUntil { activity.findViewById<View>(R.id.endpoint_button) != null }

        // Checks that the toolbar title changed and that the endpoint row's reused input view
        // carries the API endpoint label.
        assertEquals("Developer Options", activity.findViewById<MaterialToolbar>(R.id.appBar).title.toString())
        assertEquals(
            "API endpoint",
            activity.findViewById<View>(R.id.endpoint_button).findViewById<TextView>(R.id.input_label).text.toString(),
        )
    }

    @Test
    fun sevenTapsOnTheVersionTurnDeveloperModeOn() {
        // The holder is process-wide and outlives a test in the same sandbox: a new user has none open.
        DeveloperPreferences.preferences = null
        val activity = signIn("ada@mail.example", "lovelace1")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .findViewById<View>(R.id.options_nav_graph).performClick()
        waitUntil { activity.findViewById<View>(R.id.versionTextView) != null }
        // With the mode off the section is GONE, not merely invisible, so it takes no space in the
        // layout.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.developerSection).visibility)
        val version = activity.findViewById<View>(R.id.versionTextView)

        // Worked count: after 4 taps the snackbar reports 3 steps left, so 3 more taps make 7 and
        // turn the mode on. The visibility is checked right after those taps without a wait, so
        // the section must change within the click handling itself.
        repeat(4) { version.performClick() }
        waitUntil { snackbarText(activity) != null }
        assertEquals("You are now 3 steps away from being a developer", snackbarText(activity))
        repeat(3) { version.performClick() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.developerSection).visibility)

        // An eighth tap, with the mode already on, shows a different message instead of counting
        // further.
        version.performClick()
        waitUntil { snackbarText(activity) == "No need, you are already a developer" }
        assertEquals("No need, you are already a developer", snackbarText(activity))
    }
}

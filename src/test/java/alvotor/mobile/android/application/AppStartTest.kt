/*
 * Checks what the app does on start against the test backend: the launch screen with its version,
 * onboarding when no credentials are saved, a login with saved ones, and onboarding again when
 * that login fails. Each test records the backend's request count first, and requests and
 * waitForRequest look only past that count, because the backend and its request list last for the
 * whole class. Saved credentials go into the singleton component's user session before the
 * activity starts.
 */
package alvotor.mobile.android.application

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.di.SingletonC
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model2.Credential
import app.model2.SessionEntity
import backend.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest : BackendAppTest() {

    /**
     * Requests already recorded when the current test began; calls from earlier tests stay in the
     * backend's list.
     */
    private var seen = 0

    @Before
    fun skipEarlierRequests() {
        seen = backend.requests.size
    }

    /**
     * With seen at 3 and five recorded requests, only the last two are matched against mode.
     */
    private fun requests(mode: String) = backend.requests.drop(seen).filter { it.mode == mode }

    /**
     * Returns the first such request once one arrives, or null when none does within waitUntil's
     * five seconds.
     */
    private fun waitForRequest(mode: String): BackendStub.Request? {
        waitUntil { requests(mode).isNotEmpty() }
        return requests(mode).firstOrNull()
    }

    @Test
    fun startsOnTheLaunchScreenWithItsVersionAndSignsInNoOneWithoutSavedCredentials() {
        val app = ApplicationProvider.getApplicationContext<AlvoTorApplication>()
        // The application hands out its singleton component through get(); the later tests take
        // the user session from it.
        assertTrue(app.get() is SingletonC)
        // Started but not yet resumed: the main looper has not yet run the navigation that the
        // launch screen's start posts, so the launch screen is still shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.app_nav_host) as NavHostFragment
        assertEquals(R.id.app_nav_graph, host.navController.graph.id)
        val version = activity.findViewById<TextView>(R.id.versionText)
        assertEquals("Version 1.8.0 (66)", version.text.toString())
        // With no saved credentials the launch screen moves on to onboarding.
        controller.resume().visible()
        // Idling the main looper runs the navigation posted at start.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)
        assertTrue(activity.findViewById<View>(R.id.getStartedButton).isShown)
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        // Checked after teardown, so a login sent at any point in the activity's life would show
        // up here.
        assertTrue(requests("login").isEmpty())
    }

    @Test
    fun signsInAgainWithSavedCredentials() {
        val app = ApplicationProvider.getApplicationContext<AlvoTorApplication>()
        val session = (app.get() as SingletonC).userSession
        // Set before launch, so the starting app finds a permanent credential to sign in with.
        session.updateSession(
            SessionEntity(Credential("ada@mail.example", "lovelace1", Credential.CredentialPersistence.Permanent), "Ada", "Lovelace")
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            val login = waitForRequest("login")!!
            assertEquals("ada@mail.example", login.params["email"])
            assertEquals("lovelace1", login.params["password"])
        }
    }

    @Test
    fun goesToOnboardingWhenTheSavedCredentialsNoLongerSignIn() {
        val app = ApplicationProvider.getApplicationContext<AlvoTorApplication>()
        val session = (app.get() as SingletonC).userSession
        session.updateSession(
            SessionEntity(Credential("ada@mail.example", "changed", Credential.CredentialPersistence.Permanent), "Ada", "Lovelace")
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertEquals("changed", waitForRequest("login")!!.params["password"])
            var destination: Int? = null
            // The destination is read inside onActivity on each round, until onboarding shows or
            // five seconds pass.
            waitUntil {
                scenario.onActivity { destination = appDestination(it) }
                destination == R.id.onboardingFragment
            }
            assertEquals(R.id.onboardingFragment, destination)
        }
    }
}

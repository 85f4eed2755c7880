/*
 * Drives sign-in and sign-up from onboarding's forms against the test backend, and checks what
 * reaches the backend and what the app shows. Each test counts the backend's recorded requests
 * before sending, so waitForLogin and the other lookups skip calls from earlier tests in the
 * class. Outcomes are read from the user session in the singleton component, from toasts, from the
 * navigation destination, and from the backend's users and sessions.
 */
package alvotor.mobile.android.application

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.di.SingletonC
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendAppTest() {

    /**
     * Polls like waitUntil, in 100 rounds of 50 ms, but returns the first login request after
     * seen, or null if none came within five seconds.
     */
    private fun waitForLogin(seen: Int): BackendStub.Request? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            backend.requests.drop(seen).firstOrNull { it.mode == "login" }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun signsInFromOnboardingWithEmailAndPassword() {
        val session = (ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC).userSession
        val seen = backend.requests.size
        sendSignInForm("ada@mail.example", "lovelace1")
        val login = waitForLogin(seen)!!
        assertEquals("ada@mail.example", login.params["email"])
        assertEquals("lovelace1", login.params["password"])
        // The email shows up in the session some time after the request is sent, so the test waits
        // for it.
        waitUntil { session.getEmail() != null }
        assertEquals("ada@mail.example", session.getEmail())
    }

    @Test
    fun showsTheErrorOnAWrongPassword() {
        val session = (ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC).userSession
        val seen = backend.requests.size
        val activity = sendSignInForm("ada@mail.example", "wrong")
        assertEquals("wrong", waitForLogin(seen)!!.params["password"])
        // The error toast follows the backend's answer, so it is awaited before its text is
        // compared.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email or password is incorrect.", ShadowToast.getTextOfLatestToast())
        assertNull(session.getEmail())
        // A rejected login leaves the session with neither an email nor a password.
        assertFalse(session.hasPassword())
        val host = activity.supportFragmentManager.findFragmentById(R.id.app_nav_host) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
    }

    /** From the app's start through onboarding's "Get started" to the sign-up form, filled and sent. */
    private fun sendSignUpForm(email: String): MainActivity {
        // Unlike sendSignInForm, no toggle is tapped: after Get started, the sign-up fields are
        // the ones on screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.getStartedButton).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.signUpFirstNameField).setText("Grace")
        activity.findViewById<EditText>(R.id.signUpLastNameField).setText("Hopper")
        activity.findViewById<EditText>(R.id.signUpEmailField).setText(email)
        activity.findViewById<EditText>(R.id.signUpPasswordField).setText("cobol59")
        activity.findViewById<View>(R.id.signUpButton).performClick()
        return activity
    }

    @Test
    fun aNewUserSignsUpAndTheDashboardsCallsCarryTheirSession() {
        val activity = sendSignUpForm("grace@mail.example")
        waitUntil { appDestination(activity) == R.id.dashboard }
        assertEquals(R.id.dashboard, appDestination(activity))
        // The backend stored the new account with the last name typed into the form.
        assertEquals("Hopper", backend.users.getValue("grace@mail.example").lastName)
        waitUntil { backend.requests.any { it.mode == "getDeliveryProfiles" } }
        // The last profiles load carries an id cookie that the backend's sessions map to the new
        // user's email, so the dashboard's calls go out under the session created at sign-up.
        val profiles = backend.requests.last { it.mode == "getDeliveryProfiles" }
        assertEquals("grace@mail.example", backend.sessions[profiles.cookies["id"]])
    }

    @Test
    fun signingUpWithATakenEmailShowsTheAppsMessage() {
        val seen = backend.requests.size
        val activity = sendSignUpForm("ada@mail.example")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.errors_user_exists), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, appDestination(activity))
        // Only the existence check reached the backend: the taken email stopped sign-up before any
        // signUp request was sent.
        assertEquals(listOf("checkUserId"), backend.requests.drop(seen).map { it.mode })
    }
}

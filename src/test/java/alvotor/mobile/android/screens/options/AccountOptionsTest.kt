package alvotor.mobile.android.screens.options

import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication
import alvotor.mobile.android.application.MainActivity
import alvotor.mobile.android.di.SingletonC
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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

@RunWith(RobolectricTestRunner::class)
class AccountOptionsTest {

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

    /** From the app's start through onboarding's "Get started" to a signed-in session. */
    private fun signIn(email: String, password: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.getStartedButton).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.signUpToggle).performClick()
        activity.findViewById<EditText>(R.id.emailInput).setText(email)
        activity.findViewById<EditText>(R.id.passwordInput).setText(password)
        activity.findViewById<View>(R.id.loginButton).performClick()
        // Signed in once the dashboard's address list shows the user's addresses.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.locationsList)?.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun showsTheSignedInNameAndEmailAndLogsOut() {
        val session = (ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC).userSession
        val activity = signIn("ada@mail.example", "lovelace1")
        val viewModel = ViewModelProvider(activity)[OptionsViewModel::class.java]
        assertEquals("Ada Lovelace", viewModel.summary.value)
        var email: String? = null
        viewModel.items.observe(activity) { email = it }
        waitUntil { email != null }
        assertEquals("ada@mail.example", email)

        viewModel.logout().blockingFirst()
        assertNull(session.getEmail())
        assertFalse(session.hasPassword())
        waitUntil { email == "" }
        assertEquals("", email)
    }
}

/*
 * Checks the options screen's account state against the backend stub. After sign-in, the options
 * view model exposes the user's display name as its summary and the email through its items
 * stream. Logging out clears the stored email and password and pushes an empty email to the same
 * stream. The session is taken from the application's singleton component before sign-in, so the
 * same object can be checked after logout.
 */
package alvotor.mobile.android.screens.options

import alvotor.mobile.android.BackendAppTest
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
class AccountOptionsTest : BackendAppTest() {

    @Test
    fun showsTheSignedInNameAndEmailAndLogsOut() {
        val session = (ApplicationProvider.getApplicationContext<AlvoTorApplication>().get() as SingletonC).userSession
        val activity = signIn("ada@mail.example", "lovelace1")
        val viewModel = ViewModelProvider(activity)[OptionsViewModel::class.java]
        assertEquals("Ada Lovelace", viewModel.summary.value)
        var email: String? = null
        // The email arrives asynchronously, so it is captured by an observer tied to the activity
        // and polled with waitUntil instead of being read once.
        viewModel.items.observe(activity) { email = it }
        waitUntil { email != null }
        assertEquals("ada@mail.example", email)

        // blockingFirst blocks until the logout stream emits once, so the session is checked only
        // after that emission.
        viewModel.logout().blockingFirst()
        assertNull(session.getEmail())
        assertFalse(session.hasPassword())
        // After logout, the items stream emits an empty string rather than null, so the test waits
        // for that value.
        waitUntil { email == "" }
        assertEquals("", email)
    }
}

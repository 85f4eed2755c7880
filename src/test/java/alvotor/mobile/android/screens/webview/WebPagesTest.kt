/*
 * Checks that the options tab's rows open the web page screen with the right toolbar title and
 * address. openOptionsRow signs in, taps the options item of the bottom navigation, waits for the
 * given row, taps it and waits for the WebView. Robolectric's WebView shadow records the last
 * loaded URL without fetching it, and the tests compare that URL.
 */
package alvotor.mobile.android.screens.webview

import alvotor.mobile.android.BackendAppTest
import alvotor.mobile.android.R
import alvotor.mobile.android.application.MainActivity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The options tab's FAQ / privacy / terms rows open the in-app web page screen. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : BackendAppTest() {

    private fun openOptionsRow(rowId: Int): MainActivity {
        val activity = signIn("ada@mail.example", "lovelace1")
        // The bottom navigation's item views carry their menu item ids, so options_nav_graph is
        // found as a child view and clicked.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .findViewById<View>(R.id.options_nav_graph).performClick()
        // The options screen appears after navigation, so the row is polled for before the tap.
        waitUntil { activity.findViewById<View>(rowId) != null }
        activity.findViewById<View>(rowId).performClick()
        waitUntil { activity.findViewById<WebView>(R.id.webview) != null }
        return activity
    }

    @Test
    fun faqShowsTheWebPageWithItsTitleAndTheFaqAddress() {
        val activity = openOptionsRow(R.id.faqButton)

        assertEquals("FAQ", activity.findViewById<MaterialToolbar>(R.id.appBar).title.toString())
        val webView = activity.findViewById<WebView>(R.id.webview)
        // The page is asked for with the app's origin marker; nothing is fetched under Robolectric.
        assertEquals("https://www.foodorders.example/faq.pl?origin=app", shadowOf(webView).lastLoadedUrl)
        // The settings are read from the WebView the screen created, so this checks that the
        // screen turned JavaScript on.
        assertEquals(true, webView.settings.javaScriptEnabled)
    }

    @Test
    fun termsShowsTheTermsPage() {
        val activity = openOptionsRow(R.id.tosButton)

        assertEquals("Terms of Service", activity.findViewById<MaterialToolbar>(R.id.appBar).title.toString())
        assertEquals(
            "https://www.foodorders.example/terms.pl?origin=app",
            shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl,
        )
    }
}

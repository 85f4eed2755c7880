/*
 * Shows a URL from the navigation arguments in a WebView, with the argument title on the toolbar.
 * On view creation it copies the injected cookie jar's cookies for one fixed host into the
 * platform CookieManager, enables JavaScript, loads the URL with an added origin=app query
 * parameter and shows loading. The progress client hides loading when the page finishes.
 */
package alvotor.mobile.android.screens.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.franmontiel.persistentcookiejar.ClearableCookieJar as AppCookieJar
import alvotor.mobile.android.utils.viewBinding
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import androidx.navigation.fragment.navArgs
import alvotor.mobile.android.R
import app.injection.webview.HiltWebViewFragment
import alvotor.mobile.android.screens.webview.WebViewFragmentArgs

class WebViewFragment : HiltWebViewFragment(R.layout.webview_fragment) {
    /**
     * Despite its name, this holds the navigation arguments, and both url and title are read from
     * it.
     */
    private val viewModel: WebViewFragmentArgs by navArgs()
    val binding by viewBinding(BindingFunction)

    inner class ProgressChromeClient() : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Intermediate progress values are ignored, and only a value of 100 hides the loading
            // indicator.
            if (newProgress == 100) {
                hideLoading()
            }
        }
    }

    @Inject
    lateinit var cookieJar: AppCookieJar

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBarLayout, viewModel.title)

        // Share the app's session cookies with the WebView
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val url = "https://www.orderhub.example".toHttpUrl()
        // The cookies are set before loadUrl so that the first page request already carries them.
        cookieJar.loadForRequest(url).forEach() {
            cookieManager.setCookie("https://www.orderhub.example", it.toString())
        }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webChromeClient = ProgressChromeClient()

        val finalUrl = viewModel.url.toHttpUrl().newBuilder()
            .addQueryParameter("origin", "app")
            .build()
            .toString()
        binding.webview.loadUrl(finalUrl)

        showLoading()
    }
}

/*
 * Turns an inflated screen root into a WebViewBinding by looking up the app bar layout and the
 * WebView by ID and binding the app bar as a toolbar. If either lookup fails, it throws a
 * NullPointerException that names the missing resource.
 */
package alvotor.mobile.android.screens.webview

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import alvotor.mobile.android.R
import app.binding.ToolbarBinding
import app.binding.WebViewBinding as WebviewFragmentBinding

object BindingFunction : (View) -> WebviewFragmentBinding {
    override fun invoke(view: View): WebviewFragmentBinding {
        val appBarLayout = view.findViewById<View>(R.id.app_bar_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.app_bar_layout)
                )
            )

        val toolbar = ToolbarBinding.bind(appBarLayout)

        val webView = view.findViewById<WebView>(R.id.webview)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.webview)
                )
            )

        // The cast throws ClassCastException if the root view is not a LinearLayout.
        return WebviewFragmentBinding(view as LinearLayout, toolbar, webView)
    }
}

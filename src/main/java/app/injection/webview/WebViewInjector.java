/*
 * Declares the injection entry point for the web view fragment.
 */
package app.injection.webview;

import alvotor.mobile.android.screens.webview.WebViewFragment;

public interface WebViewInjector {
    void inject(WebViewFragment webViewFragment);
}

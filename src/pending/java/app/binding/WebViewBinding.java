package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Holds a nested toolbar binding and a web view.
 */
public final class WebViewBinding implements r1.a_2 {
    public final ToolbarBinding toolbar;
    public final WebView webView;
    /**
     * Only the toolbar binding and web view are kept; the root layout is taken but not stored.
     */
    public WebViewBinding(LinearLayout rootView, ToolbarBinding toolbar, WebView webView) {
        this.toolbar = toolbar;
        this.webView = webView;
    }
}

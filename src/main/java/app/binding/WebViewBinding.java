package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a nested toolbar binding and a web view.
 */
public final class WebViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final WebView webview;
    /**
     * The toolbar binding, web view and root layout (webview_fragment), as the web page screen
     * reads them.
     */
    public WebViewBinding(LinearLayout rootView, ToolbarBinding toolbar, WebView webView) {
        this.rootView = rootView;
        this.appBarLayout = toolbar;
        this.webview = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

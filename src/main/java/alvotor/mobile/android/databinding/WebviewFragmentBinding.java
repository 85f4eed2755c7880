package alvotor.mobile.android.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.webview_fragment}.
 */
public final class WebviewFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final WebView webview;

    public WebviewFragmentBinding(LinearLayout rootView, ToolbarBinding appBarLayout, WebView webview) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

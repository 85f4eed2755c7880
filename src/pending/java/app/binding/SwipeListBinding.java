package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds a list under pull-to-refresh, with a retry button and a nested toolbar binding.
 */
public final class SwipeListBinding implements r1.a_2 {
    public final LinearLayout rootView;
    public final Button retryButton;
    public final ToolbarBinding appBar;
    public final SwipeRefreshLayout refreshLayout;
    public final ListView itemList;
    /**
     * itemList is passed before refreshLayout, the reverse of the field order. Their types differ,
     * so a swap fails to compile.
     */
    public SwipeListBinding(LinearLayout rootView, ToolbarBinding appBar, Button retryButton, ListView itemList, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.appBar = appBar;
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
    }
}

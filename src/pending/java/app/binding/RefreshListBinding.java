package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds a refreshable list with a toolbar and an empty state.
 */
public final class RefreshListBinding implements r1.a_2 {
    public final ToolbarBinding appBar;
    public final EmptyStateBinding emptyState;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView itemList;
    /**
     * emptyState is a nested binding; reach its root through emptyState.rootView. rootView is not
     * stored.
     */
    public RefreshListBinding(LinearLayout rootView, ToolbarBinding appBar, EmptyStateBinding emptyState, RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        this.appBar = appBar;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
    }
}

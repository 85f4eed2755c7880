/*
 * Binds the order history screen: a LinearLayout root with a nested toolbar binding, a nested
 * empty-state binding, a RecyclerView and its swipe-to-refresh container. bind builds both nested
 * bindings from their include roots before the constructor runs.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final EmptyStateBinding emptyViewLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    /**
     * emptyState is a nested binding; reach its root through emptyState.rootView.
     */
    public RefreshListBinding(LinearLayout rootView, ToolbarBinding appBar, EmptyStateBinding emptyState, RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBar;
        this.emptyViewLayout = emptyState;
        this.swipeRefreshLayout = refreshLayout;
        this.recyclerView = itemList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds order_history_fragment. */
    public static RefreshListBinding bind(View view) {
        // The toolbar binding is built from appBarLayout and throws if that lacks its toolbar.
        // EmptyStateBinding.bind throws NullPointerException if emptyViewLayout is absent and
        // ClassCastException if it is not a ConstraintLayout.
        return new RefreshListBinding((LinearLayout) view, ToolbarBinding.bind(view.findViewById(R.id.appBarLayout)),
                EmptyStateBinding.bind(view.findViewById(R.id.emptyViewLayout)), view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.swipeRefreshLayout));
    }
}

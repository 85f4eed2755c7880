package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds a list under pull-to-refresh, with a retry button and a nested toolbar binding.
 */
public final class SwipeListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button checkoutButton;
    public final ToolbarBinding appBarLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ListView listView;
    /**
     * itemList is passed before refreshLayout, the reverse of the field order. Their types differ,
     * so a swap fails to compile. The parameters follow cart_fragment's ids in alphabetical order
     * (appBarLayout, checkoutButton, listView, swipeRefreshLayout).
     */
    public SwipeListBinding(LinearLayout rootView, ToolbarBinding appBar, Button retryButton, ListView itemList, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.checkoutButton = retryButton;
        this.appBarLayout = appBar;
        this.swipeRefreshLayout = refreshLayout;
        this.listView = itemList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds cart_fragment. */
    public static SwipeListBinding bind(View view) {
        return new SwipeListBinding((LinearLayout) view, ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)),
                view.findViewById(R.id.checkoutButton), view.findViewById(R.id.listView),
                view.findViewById(R.id.swipeRefreshLayout));
    }
}

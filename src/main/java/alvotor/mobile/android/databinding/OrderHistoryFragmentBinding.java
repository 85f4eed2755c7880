package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import alvotor.mobile.android.R;

/**
 * View binding of {@code R.layout.order_history_fragment}, with the binding of its empty view.
 */
public final class OrderHistoryFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar appBarLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final EmptyView emptyViewLayout;

    public OrderHistoryFragmentBinding(LinearLayout rootView, MaterialToolbar appBarLayout,
                                       SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
                                       EmptyView emptyViewLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyViewLayout = emptyViewLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderHistoryFragmentBinding bind(View view) {
        return new OrderHistoryFragmentBinding((LinearLayout) view, view.findViewById(R.id.appBarLayout),
                view.findViewById(R.id.swipeRefreshLayout), view.findViewById(R.id.recyclerView),
                new EmptyView(view.findViewById(R.id.emptyViewLayout)));
    }

    /** The "no active orders" view. */
    public static final class EmptyView implements ViewBinding {
        public final TextView rootView;

        public EmptyView(TextView rootView) {
            this.rootView = rootView;
        }

        @Override
        public TextView getRoot() {
            return rootView;
        }
    }
}

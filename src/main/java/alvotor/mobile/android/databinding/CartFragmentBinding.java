package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import app.binding.ToolbarBinding;

/** View binding of {@code R.layout.cart_fragment}. */
public final class CartFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ListView listView;
    public final Button checkoutButton;

    public CartFragmentBinding(LinearLayout rootView, ToolbarBinding appBarLayout, SwipeRefreshLayout swipeRefreshLayout,
                               ListView listView, Button checkoutButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.listView = listView;
        this.checkoutButton = checkoutButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CartFragmentBinding bind(View view) {
        return new CartFragmentBinding((LinearLayout) view, ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)),
                view.findViewById(R.id.swipeRefreshLayout), view.findViewById(R.id.listView),
                view.findViewById(R.id.checkoutButton));
    }
}

package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.ordertracking.views.AddressView;
import alvotor.mobile.android.screens.ordertracking.views.DeliveryHeroView;
import alvotor.mobile.android.screens.ordertracking.views.DeliveryProgressView;
import alvotor.mobile.android.screens.ordertracking.views.MoreInfoView;
import alvotor.mobile.android.screens.ordertracking.views.OrderView;
import alvotor.mobile.android.screens.ordertracking.views.ProgressDetailsView;
import alvotor.mobile.android.views.CartTotalView;
import app.binding.ToolbarBinding;

/**
 * View binding of {@code R.layout.order_tracking_fragment}.
 */
public final class OrderTrackingFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding appBarLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout rootLayout;
    public final DeliveryProgressView deliveryProgressView;
    public final ProgressDetailsView progressDetailsView;
    public final DeliveryHeroView deliveryHeroView;
    public final AddressView addressView;
    public final MoreInfoView moreInfoView;
    public final OrderView orderView;
    public final CartTotalView cartTotalView;
    public final LinearLayout questionsLayout;
    public final TextView questionsLabel;
    public final TextView csrPhoneLabel;

    public OrderTrackingFragmentBinding(LinearLayout rootView, ToolbarBinding appBarLayout,
                                        SwipeRefreshLayout swipeRefreshLayout, LinearLayout rootLayout,
                                        DeliveryProgressView deliveryProgressView,
                                        ProgressDetailsView progressDetailsView, DeliveryHeroView deliveryHeroView,
                                        AddressView addressView, MoreInfoView moreInfoView, OrderView orderView,
                                        CartTotalView cartTotalView, LinearLayout questionsLayout,
                                        TextView questionsLabel, TextView csrPhoneLabel) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rootLayout = rootLayout;
        this.deliveryProgressView = deliveryProgressView;
        this.progressDetailsView = progressDetailsView;
        this.deliveryHeroView = deliveryHeroView;
        this.addressView = addressView;
        this.moreInfoView = moreInfoView;
        this.orderView = orderView;
        this.cartTotalView = cartTotalView;
        this.questionsLayout = questionsLayout;
        this.questionsLabel = questionsLabel;
        this.csrPhoneLabel = csrPhoneLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderTrackingFragmentBinding bind(View view) {
        return new OrderTrackingFragmentBinding((LinearLayout) view,
                ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)),
                view.findViewById(R.id.swipeRefreshLayout), view.findViewById(R.id.rootLayout),
                view.findViewById(R.id.deliveryProgressView), view.findViewById(R.id.progressDetailsView),
                view.findViewById(R.id.deliveryHeroView), view.findViewById(R.id.addressView),
                view.findViewById(R.id.moreInfoView), view.findViewById(R.id.orderView),
                view.findViewById(R.id.cartTotalView), view.findViewById(R.id.questionsLayout),
                view.findViewById(R.id.questionsLabel), view.findViewById(R.id.csrPhoneLabel));
    }
}

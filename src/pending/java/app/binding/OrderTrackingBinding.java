package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alvotor.mobile.android.screens.ordertracking.views.AddressView;
import alvotor.mobile.android.screens.ordertracking.views.DeliveryHeroView;
import alvotor.mobile.android.screens.ordertracking.views.DeliveryProgressView;
import alvotor.mobile.android.screens.ordertracking.views.MoreInfoView;
import alvotor.mobile.android.screens.ordertracking.views.OrderView;
import alvotor.mobile.android.screens.ordertracking.views.ProgressDetailsView;
import alvotor.mobile.android.views.CartTotalView;

/**
 * Binds the order tracking screen: address, hero, progress, order, totals and more-info views
 * inside a refresh layout.
 */
public final class OrderTrackingBinding implements r1.a_2 {
    public final AddressView addressView;
    public final ToolbarBinding appBar;
    public final CartTotalView cartTotal;
    public final LinearLayout content;
    public final DeliveryHeroView heroView;
    /**
     * root is an inner ConstraintLayout, not the LinearLayout passed as rootView.
     */
    public final ConstraintLayout root;
    public final DeliveryProgressView progressView;
    public final SwipeRefreshLayout refreshLayout;
    public final MoreInfoView moreInfoView;
    public final TextView titleText;
    public final OrderView orderView;
    public final ProgressDetailsView progressDetails;
    /**
     * Fourteen parameters. titleText is the fifth; the TextView innerContentLayout is taken but
     * not stored. rootView is not kept, and root and content are inner layouts.
     */
    public OrderTrackingBinding(LinearLayout rootView, AddressView addressView, ToolbarBinding appBar, CartTotalView cartTotal, TextView titleText, DeliveryHeroView heroView, DeliveryProgressView progressView, MoreInfoView moreInfoView, OrderView orderView, ProgressDetailsView progressDetails, TextView innerContentLayout, ConstraintLayout root, LinearLayout content, SwipeRefreshLayout refreshLayout) {
        this.addressView = addressView;
        this.appBar = appBar;
        this.cartTotal = cartTotal;
        this.content = content;
        this.heroView = heroView;
        this.root = root;
        this.progressView = progressView;
        this.refreshLayout = refreshLayout;
        this.moreInfoView = moreInfoView;
        this.titleText = titleText;
        this.orderView = orderView;
        this.progressDetails = progressDetails;
    }
}

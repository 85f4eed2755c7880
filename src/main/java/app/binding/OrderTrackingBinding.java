/*
 * Binds the order tracking screen: a LinearLayout root holding a nested toolbar binding, a
 * swipe-to-refresh container, the address, delivery hero, delivery progress, progress details,
 * order, cart total and more-info views, and a questions panel with its label and a support phone
 * label. bind looks up every view by id and hands all fourteen to the constructor, which stores
 * each one. Parameter names do not match the fields, so the constructor's assignments decide where
 * each view lands.
 */
package app.binding;

import android.view.View;

import alvotor.mobile.android.R;

import androidx.viewbinding.ViewBinding;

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

public final class OrderTrackingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AddressView addressView;
    public final ToolbarBinding appBarLayout;
    public final CartTotalView cartTotalView;
    /**
     * rootLayout is an inner LinearLayout taken from the content parameter. It is distinct from
     * rootView, which getRoot returns.
     */
    public final LinearLayout rootLayout;
    public final DeliveryHeroView deliveryHeroView;
    /**
     * questionsLayout is an inner ConstraintLayout, not the LinearLayout passed as rootView.
     */
    public final ConstraintLayout questionsLayout;
    public final DeliveryProgressView deliveryProgressView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MoreInfoView moreInfoView;
    public final TextView csrPhoneLabel;
    public final OrderView orderView;
    public final ProgressDetailsView progressDetailsView;
    public final TextView questionsLabel;
    /**
     * Fourteen parameters, following the layout's ids in alphabetical order (addressView,
     * appBarLayout, cartTotalView, csrPhoneLabel, ... swipeRefreshLayout); each view is stored
     * under its id. root and content are inner layouts.
     */
    public OrderTrackingBinding(LinearLayout rootView, AddressView addressView, ToolbarBinding appBar, CartTotalView cartTotal, TextView titleText, DeliveryHeroView heroView, DeliveryProgressView progressView, MoreInfoView moreInfoView, OrderView orderView, ProgressDetailsView progressDetails, TextView innerContentLayout, ConstraintLayout root, LinearLayout content, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.appBarLayout = appBar;
        this.cartTotalView = cartTotal;
        this.rootLayout = content;
        this.deliveryHeroView = heroView;
        // The ConstraintLayout parameter named root becomes questionsLayout, and the LinearLayout
        // named content becomes rootLayout.
        this.questionsLayout = root;
        this.deliveryProgressView = progressView;
        this.swipeRefreshLayout = refreshLayout;
        this.moreInfoView = moreInfoView;
        // titleText, the 5th parameter, is the view with id csrPhoneLabel.
        this.csrPhoneLabel = titleText;
        this.orderView = orderView;
        this.progressDetailsView = progressDetails;
        // innerContentLayout is typed TextView and receives the questionsLabel view.
        this.questionsLabel = innerContentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds order_tracking_fragment. */
    public static OrderTrackingBinding bind(View view) {
        // Only the app bar lookup throws on a missing view, through ToolbarBinding.bind. Other
        // missing ids pass null. Each found view is cast to its parameter's class, so a different
        // class under an id such as addressView throws ClassCastException.
        return new OrderTrackingBinding((LinearLayout) view, view.findViewById(R.id.addressView),
                ToolbarBinding.bind(view.findViewById(R.id.app_bar_layout)), view.findViewById(R.id.cartTotalView),
                view.findViewById(R.id.csrPhoneLabel), view.findViewById(R.id.deliveryHeroView),
                view.findViewById(R.id.deliveryProgressView), view.findViewById(R.id.moreInfoView),
                view.findViewById(R.id.orderView), view.findViewById(R.id.progressDetailsView),
                view.findViewById(R.id.questionsLabel), view.findViewById(R.id.questionsLayout),
                view.findViewById(R.id.rootLayout), view.findViewById(R.id.swipeRefreshLayout));
    }
}

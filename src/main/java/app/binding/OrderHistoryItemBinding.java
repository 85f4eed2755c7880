/*
 * Holds one order-history row's views: four texts for date, id, status and total, an image that
 * selects the order, and a ConstraintLayout Barrier. The fields are set once and getRoot returns
 * the root typed as ConstraintLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.order_history_item_view}.
 */
public final class OrderHistoryItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView orderDate;
    public final TextView orderId;
    public final TextView orderStatus;
    public final TextView orderTotal;
    public final ImageView selectOrderButton;
    /**
     * A Barrier lines constrained views up against the furthest edge of the views it references;
     * it draws nothing itself.
     */
    public final Barrier verticalBarrier;

    /**
     * The four TextViews come in date, id, status, total order, and a swap still compiles.
     */
    public OrderHistoryItemBinding(ConstraintLayout rootView, TextView orderDate, TextView orderId,
                                   TextView orderStatus, TextView orderTotal, ImageView selectOrderButton,
                                   Barrier verticalBarrier) {
        this.rootView = rootView;
        this.orderDate = orderDate;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.orderTotal = orderTotal;
        this.selectOrderButton = selectOrderButton;
        this.verticalBarrier = verticalBarrier;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Pairs each cart amount with its label: sixteen TextViews in eight amount-and-label pairs, plus a
 * plain View root, all held as final fields set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code R.layout.cart_total_view}: each amount and its label.
 */
public final class CartTotalBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, so a root of any view type is accepted; getRoot
     * returns it unchanged.
     */
    public final View rootView;
    public final TextView coupon;
    public final TextView couponLabel;
    public final TextView deliveryFee;
    public final TextView deliveryLabel;
    public final TextView fee;
    public final TextView feeLabel;
    public final TextView giftCard;
    public final TextView giftCardLabel;
    public final TextView gratuity;
    public final TextView gratuityLabel;
    public final TextView minOrderFee;
    public final TextView minOrderFeeLabel;
    public final TextView subtotal;
    public final TextView subtotalLabel;
    public final TextView total;
    public final TextView totalLabel;

    /**
     * Arguments are stored in parameter order, amount before label in each pair. All sixteen share
     * one type, so swapping two of them still compiles but shows a value in the wrong view.
     */
    public CartTotalBinding(View rootView, TextView coupon, TextView couponLabel, TextView deliveryFee, TextView deliveryLabel, TextView fee, TextView feeLabel, TextView giftCard, TextView giftCardLabel, TextView gratuity, TextView gratuityLabel, TextView minOrderFee, TextView minOrderFeeLabel, TextView subtotal, TextView subtotalLabel, TextView total, TextView totalLabel) {
        this.rootView = rootView;
        this.coupon = coupon;
        this.couponLabel = couponLabel;
        this.deliveryFee = deliveryFee;
        this.deliveryLabel = deliveryLabel;
        this.fee = fee;
        this.feeLabel = feeLabel;
        this.giftCard = giftCard;
        this.giftCardLabel = giftCardLabel;
        this.gratuity = gratuity;
        this.gratuityLabel = gratuityLabel;
        this.minOrderFee = minOrderFee;
        this.minOrderFeeLabel = minOrderFeeLabel;
        this.subtotal = subtotal;
        this.subtotalLabel = subtotalLabel;
        this.total = total;
        this.totalLabel = totalLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package alvotor.mobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.CheckBox;

/**
 * View binding of {@code R.layout.cart_footer_layout} under the names the cart's code reads: some
 * views go by two names (the total as {@code total} and {@code totalText}, the coupon prompt as
 * {@code couponLabel} and {@code couponText}, the gift-card prompt as {@code giftCardLabel} and
 * {@code giftCardText}).
 */
public final class CartFooterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RelativeLayout couponCodeLayout;
    public final TextView couponLabel;
    public final TextView couponText;
    public final ImageView removeCoupon;
    public final LinearLayout couponRow;
    public final TextView couponAmount;
    public final RelativeLayout giftCardCodeLayout;
    public final TextView giftCardLabel;
    public final TextView giftCardText;
    public final ImageView removeGiftCard;
    public final LinearLayout giftCardRow;
    public final TextView giftCardAmount;
    public final RelativeLayout utensilsLayout;
    public final CheckBox selectAllBox;
    public final LinearLayout utensilsTotalLayout;
    public final TextView utensilsTotalValue;
    public final LinearLayout minOrderLayout;
    public final TextView minOrderLabel;
    public final SwitchCompat minOrderSwitch;
    public final LinearLayout minOrderFeeLayout;
    public final TextView minOrderFeeValueLabel;
    public final SwitchCompat tipSwitch;
    public final RadioGroup tipGroup;
    public final RadioButton tip10;
    public final RadioButton tip15;
    public final RadioButton tip20;
    public final RadioButton tip25;
    public final RadioButton tipOther;
    public final TextView subtotalValueLabel;
    public final TextView taxValueLabel;
    public final TextView deliveryValueLabel;
    public final TextView tipAmount;
    public final TextView total;
    public final TextView totalText;

    private CartFooterBinding(LinearLayout root) {
        rootView = root;
        couponCodeLayout = root.findViewById(R.id.couponCodeLayout);
        couponLabel = root.findViewById(R.id.couponCodeLabel);
        couponText = couponLabel;
        removeCoupon = root.findViewById(R.id.couponCodeImageView);
        couponRow = root.findViewById(R.id.couponLayout);
        couponAmount = root.findViewById(R.id.couponValueLabel);
        giftCardCodeLayout = root.findViewById(R.id.giftCardCodeLayout);
        giftCardLabel = root.findViewById(R.id.giftCardLabel);
        giftCardText = giftCardLabel;
        removeGiftCard = root.findViewById(R.id.giftCardImageView);
        giftCardRow = root.findViewById(R.id.giftCardLayout);
        giftCardAmount = root.findViewById(R.id.giftCardValueLabel);
        utensilsLayout = root.findViewById(R.id.utensilsLayout);
        selectAllBox = root.findViewById(R.id.utensilsCheckbox);
        utensilsTotalLayout = root.findViewById(R.id.utensilsTotalLayout);
        utensilsTotalValue = root.findViewById(R.id.utensilsTotalValue);
        minOrderLayout = root.findViewById(R.id.minOrderLayout);
        minOrderLabel = root.findViewById(R.id.minOrderLabel);
        minOrderSwitch = root.findViewById(R.id.minOrderSwitch);
        minOrderFeeLayout = root.findViewById(R.id.minOrderFeeLayout);
        minOrderFeeValueLabel = root.findViewById(R.id.minOrderFeeValueLabel);
        tipSwitch = root.findViewById(R.id.tipSwitch);
        tipGroup = root.findViewById(R.id.tipControl);
        tip10 = root.findViewById(R.id.tip10);
        tip15 = root.findViewById(R.id.tip15);
        tip20 = root.findViewById(R.id.tip20);
        tip25 = root.findViewById(R.id.tip25);
        tipOther = root.findViewById(R.id.tipOther);
        subtotalValueLabel = root.findViewById(R.id.subtotalValueLabel);
        taxValueLabel = root.findViewById(R.id.taxValueLabel);
        deliveryValueLabel = root.findViewById(R.id.deliveryValueLabel);
        tipAmount = root.findViewById(R.id.gratuityValueLabel);
        total = root.findViewById(R.id.totalValueLabel);
        totalText = total;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CartFooterBinding bind(View view) {
        return new CartFooterBinding((LinearLayout) view);
    }
}

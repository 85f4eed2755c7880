/*
 * Maps the cart footer's views, all passed into one constructor, onto the shorter names the cart
 * screen reads, and exposes the outer LinearLayout as the root. The fields keep a subset of the
 * parameters, some under new names. Two field pairs share one view, and one view is found by id
 * during construction rather than passed in. The order of the constructor's assignments matters
 * where a field is read back.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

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
    /**
     * couponText is the same TextView object as couponLabel, so text set through either name
     * changes that one view.
     */
    public final TextView couponText;
    /**
     * Holds the view passed as couponCodeImageView.
     */
    public final ImageView removeCoupon;
    public final LinearLayout couponRow;
    /**
     * Holds couponValueLabel; couponRow holds couponLayout.
     */
    public final TextView couponAmount;
    public final RelativeLayout giftCardCodeLayout;
    public final TextView giftCardLabel;
    public final TextView giftCardText;
    public final ImageView removeGiftCard;
    public final LinearLayout giftCardRow;
    public final TextView giftCardAmount;
    public final RelativeLayout utensilsLayout;
    /**
     * Holds utensilsCheckbox. Its type is the app's own CheckBox, not android.widget.CheckBox.
     */
    public final CheckBox selectAllBox;
    public final LinearLayout utensilsTotalLayout;
    public final TextView utensilsTotalValue;
    public final LinearLayout minOrderLayout;
    public final TextView minOrderLabel;
    public final SwitchCompat minOrderSwitch;
    public final LinearLayout minOrderFeeLayout;
    public final TextView minOrderFeeValueLabel;
    public final SwitchCompat tipSwitch;
    /**
     * Declared as a RadioGroup but filled with the SegmentedGroup passed as tipControl. The
     * assignment compiles only because SegmentedGroup is a RadioGroup subtype, so callers see only
     * the radio-group API.
     */
    public final RadioGroup tipGroup;
    public final RadioButton tip10;
    public final RadioButton tip15;
    public final RadioButton tip20;
    public final RadioButton tip25;
    public final RadioButton tipOther;
    public final TextView subtotalValueLabel;
    public final TextView taxValueLabel;
    public final TextView deliveryValueLabel;
    /**
     * The tip amount lives in the view passed as gratuityValueLabel.
     */
    public final TextView tipAmount;
    /**
     * Holds totalValueLabel, the amount, not totalTitleLabel.
     */
    public final TextView total;
    public final TextView totalText;

    /**
     * The views as the first commit's CartFooterBinder finds them, in its order (the layout's ids
     * in alphabetical order), kept under the names the cart's code reads. The tip switch is not
     * among them; it is found under the root.
     */
    public CartFooterBinding(LinearLayout root, ImageView couponCodeImageView, TextView couponCodeLabel,
            RelativeLayout couponCodeLayout, LinearLayout couponLayout, TextView couponTitleLabel,
            TextView couponValueLabel, TextView deliveryTitleLabel, TextView deliveryValueLabel,
            RelativeLayout giftCardCodeLayout, ImageView giftCardImageView, TextView giftCardLabel,
            LinearLayout giftCardLayout, TextView giftCardTitleLabel, TextView giftCardValueLabel,
            TextView gratuityTitleLabel, TextView gratuityValueLabel, LinearLayout minOrderFeeLayout,
            TextView minOrderFeeTitleLabel, TextView minOrderFeeValueLabel, TextView minOrderLabel,
            LinearLayout minOrderLayout, SwitchCompat minOrderSwitch, TextView subtotalTitleLabel,
            TextView subtotalValueLabel, TextView taxTitleLabel, TextView taxValueLabel, RadioButton tip10,
            RadioButton tip15, RadioButton tip20, RadioButton tip25, SegmentedGroup tipControl,
            RadioButton tipOther, TextView totalTitleLabel, TextView totalValueLabel, CheckBox utensilsCheckbox,
            TextView utensilsLabel, RelativeLayout utensilsLayout, TextView utensilsSeparator,
            TextView utensilsTotalLabel, LinearLayout utensilsTotalLayout, TextView utensilsTotalValue) {
        rootView = root;
        this.couponCodeLayout = couponCodeLayout;
        couponLabel = couponCodeLabel;
        // No parameter is named couponLabel, so this reads the field assigned just above. Java
        // rejects reading a blank final before it is assigned, so this line must stay below that
        // assignment.
        couponText = couponLabel;
        removeCoupon = couponCodeImageView;
        couponRow = couponLayout;
        couponAmount = couponValueLabel;
        this.giftCardCodeLayout = giftCardCodeLayout;
        this.giftCardLabel = giftCardLabel;
        // Here giftCardLabel is the parameter, which shadows the field, so this line does not
        // depend on the one above it.
        giftCardText = giftCardLabel;
        removeGiftCard = giftCardImageView;
        giftCardRow = giftCardLayout;
        giftCardAmount = giftCardValueLabel;
        this.utensilsLayout = utensilsLayout;
        selectAllBox = utensilsCheckbox;
        this.utensilsTotalLayout = utensilsTotalLayout;
        this.utensilsTotalValue = utensilsTotalValue;
        this.minOrderLayout = minOrderLayout;
        this.minOrderLabel = minOrderLabel;
        this.minOrderSwitch = minOrderSwitch;
        this.minOrderFeeLayout = minOrderFeeLayout;
        this.minOrderFeeValueLabel = minOrderFeeValueLabel;
        // findViewById searches the whole subtree under root; if no tipSwitch id is found it
        // returns null, and the field stays null.
        tipSwitch = root.findViewById(R.id.tipSwitch);
        tipGroup = tipControl;
        this.tip10 = tip10;
        this.tip15 = tip15;
        this.tip20 = tip20;
        this.tip25 = tip25;
        this.tipOther = tipOther;
        this.subtotalValueLabel = subtotalValueLabel;
        this.taxValueLabel = taxValueLabel;
        this.deliveryValueLabel = deliveryValueLabel;
        tipAmount = gratuityValueLabel;
        total = totalValueLabel;
        // Like couponText, this reads the final field set on the line above and must stay after
        // it.
        totalText = total;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

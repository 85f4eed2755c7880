/*
 * Routes radio-group selection changes to one of two targets, picked by kind. With kind 0 the
 * target is a RadioSectionView, which is told the position of the checked button. With any other
 * kind it is a CartFragment's tip selector. That path ignores changes while a request is in
 * flight, and reselecting the last tip only reopens the custom-tip dialog. A new preset tip is
 * sent to updateTip as a percentage URL.
 */
package app.cart.ui;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.cart.CartFooterLayout;
import alvotor.mobile.android.screens.cart.CartFragment;

public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 expects target to be a RadioSectionView and anything
     * else a CartFragment; a mismatched target fails the cast with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String tipPercent;
        int kind = this.kind;
        Object obj = this.target;
        // kind 0 serves a RadioSectionView, any other value the cart's tip selector
        switch (kind) {
            case 0:
                RadioSectionView sectionView = (RadioSectionView) obj;
                Intrinsics.checkNotNullParameter(sectionView, "this$0");
                View view = radioGroup.findViewById(checkedId);
                Intrinsics.checkNotNullExpressionValue(view, "group.findViewById(radioButtonID)");
                // Passes the button's position among the group's children, not its id; for
                // example, checking the third child gives 2.
                sectionView.setSelectedIndex(radioGroup.indexOfChild(view));
                return;
            default:
                CartFragment cartFragment = (CartFragment) obj;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Drops selection changes while an earlier tip update is pending, so each pending
                // update triggers no further request.
                if (cartFragment.requestInFlight) {
                    return;
                }
                Timber.d("onCheckedChanged %s", checkedId);
                CartFooterLayout cartFooterLayout = cartFragment.cartFooterLayout;
                if (cartFooterLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartFooterLayout");
                    throw null;
                }
                // Same button as the last tip sends nothing new; only tipOther reopens the dialog
                // so a different custom amount can be entered.
                if (checkedId == cartFooterLayout.getLastTipId()) {
                    if (checkedId == R.id.tipOther) {
                        cartFragment.showTipDialog();
                        return;
                    }
                    return;
                }
                // Each preset id maps to its percentage text, for example tip15 gives "15"; any id
                // other than the four presets falls through to "other".
                if (checkedId == R.id.tip10) {
                        tipPercent = "10";
                } else if (checkedId == R.id.tip15) {
                        tipPercent = "15";
                } else if (checkedId == R.id.tip20) {
                        tipPercent = "20";
                } else if (checkedId == R.id.tip25) {
                        tipPercent = "25";
                } else {
                        tipPercent = "other";
                }
                if (Intrinsics.areEqual(tipPercent, "other")) {
                    cartFragment.showTipDialog();
                    return;
                } else {
                    // For example, checking tip20 sends a URL ending in tipPerc=20.
                    cartFragment.updateTip("https://www.shop.example/tip/?mode=perc&tipPerc=" + tipPercent);
                    return;
                }
        }
    }
}

/*
 * Runnable that shows the fragment's tab highlight bar and sizes it to one tab. The bar takes the
 * first tab's measured width when the second tab is visible, and otherwise half the screen width.
 */
package app.newpayment.ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;

public final class TabHighlightUpdater implements Runnable {
    public final NewPaymentFragment fragment;

    public TabHighlightUpdater(NewPaymentFragment newPaymentFragment) {
        this.fragment = newPaymentFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NewPaymentFragment newPaymentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(newPaymentFragment, "this$0");
        newPaymentFragment.getBinding().tabHighlightLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = newPaymentFragment.getBinding().tabHighlightLayout.getLayoutParams();
        Intrinsics.checkNotNullExpressionValue(layoutParams, "binding.tabHighlightLayout.layoutParams");
        // getWidth returns 0 before the first tab has been laid out, so running this earlier gives
        // a zero-width bar; with the second tab hidden on a 1080-pixel-wide display, the bar
        // becomes 540 pixels.
        if (newPaymentFragment.getBinding().secondTab.getVisibility() == View.VISIBLE) {
            layoutParams.width = newPaymentFragment.getBinding().firstTab.getWidth();
        } else {
            layoutParams.width = newPaymentFragment.getResources().getDisplayMetrics().widthPixels / 2;
        }
        // Setting the params again requests a new layout, so the changed width takes effect.
        newPaymentFragment.getBinding().tabHighlightLayout.setLayoutParams(layoutParams);
    }
}

/*
 * Declares the single call that injects dependencies into an OrderTrackingFragment.
 */
package app.ordertracking;

import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment;

public interface OrderTrackingFragmentInjector {
    void injectOrderTrackingFragment(OrderTrackingFragment orderTrackingFragment);
}

package orderhistory;

import alvotor.mobile.android.screens.orderhistory.OrderHistoryFragment;

/**
 * Hilt's generated injector for OrderHistoryFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); orders.BaseOrderFragment injects the screen with it.
 */
public interface OrderHistoryInjector {
    void inject(OrderHistoryFragment fragment);
}

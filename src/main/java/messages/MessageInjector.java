package messages;

import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment;

/**
 * Hilt's generated injector for OrderCompleteFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); ordercomplete.BaseOrderCompleteFragment injects the screen with it.
 */
public interface MessageInjector {
    void inject(OrderCompleteFragment fragment);
}

package orderupdates;

import app.orderupdates.OrderUpdatesDialogFragment;

/**
 * Hilt's generated injector for OrderUpdatesDialogFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); app.orderupdates.BaseDialogFragment injects the screen with it.
 */
public interface OrderUpdatesInjector {
    void inject(OrderUpdatesDialogFragment fragment);
}

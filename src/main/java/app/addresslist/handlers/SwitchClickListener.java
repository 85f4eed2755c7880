/*
 * Runs one of three dialog button actions chosen by kind: 0 reports true to a view state's result
 * callback, 1 rechecks the cart's delivery time, and any other value hides the keyboard and
 * dismisses an order updates dialog.
 */
package app.addresslist.handlers;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import alvotor.mobile.android.screens.addresslist.AddressListFragment;
import alvotor.mobile.android.screens.cart.CartFragment;

import app.orderupdates.OrderUpdatesDialogFragment;

public final class SwitchClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    /**
     * Must match the type the chosen kind casts to: a DeliveryViewState that is a ResultCallback,
     * a CartFragment, or an OrderUpdatesDialogFragment; otherwise the click throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                var viewState = (DeliveryViewState) target;
                AddressListFragment.Companion companion = AddressListFragment.Companion;
                ((DeliveryViewState.ResultCallback) viewState).getOnResult().invoke(Boolean.TRUE);
                break;
            }
            case 1: {
                var fragment = (CartFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.checkDeliveryTime(null);
                break;
            }
            default: {
                var fragment = (OrderUpdatesDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboardAndDismiss();
            }
        }
    }
}

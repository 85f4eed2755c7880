/*
 * Routes one View click to one of five actions picked by the kind given at construction, so a
 * single listener type serves a delivery profile list, an order history list, two menu item lists
 * and launching an activity. The first and second fields hold the two values that action needs.
 * onClick casts them to the types the kind expects, so a mismatched pair fails with
 * ClassCastException when the click happens rather than at construction.
 */
package app.addresslist.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.data.model.profile.DeliveryProfile;
import alvotor.mobile.android.screens.orderhistory.OrderHistoryViewModel;
import alvotor.mobile.android.screens.restaurantmenu.models.Item;
import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm;

import app.menu.ui.MenuItemAdapter;
import app.menu.ui.MenuItemAdapter2;
import app.orderhistory.adapters.OrderHistoryAdapter;

public final class ActionClickListener implements android.view.View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 3 pick the list actions, and every other value, such as
     * 4 or -1, falls to the default branch and launches an activity.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Arguments come as first, second, kind; both values must match the types the chosen kind
     * casts to, and both are checked for null only when clicked.
     */
    public ActionClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(android.view.View view) {

        switch (kind) {
            case 0: {
                var adapter = (DeliveryProfileAdapter) first;
                var profile = (DeliveryProfile) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");
                // The profile callback may be unset, in which case the click does nothing.
                var onProfileSelected = adapter.getOnProfileSelected();
                if (onProfileSelected != null) {
                    onProfileSelected.invoke(profile);
                }
                break;
            }
            case 1: {
                var adapter = (OrderHistoryAdapter) first;
                var order = (OrderHistoryViewModel.OrderItem) second;
                int viewType = OrderHistoryAdapter.OrderItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(order, "$order");
                // Hands the tapped order to the adapter's click event stream through onNext
                // instead of acting on it here.
                adapter.getClickEvents().onNext(order);
                break;
            }
            case 2: {
                var holder = (MenuItemAdapter.MenuItemViewHolder) first;
                var item = (Item) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Case 3 differs only in the holder type and in calling getOnItemClick rather than
                // getOnClick.
                holder.getOnClick().invoke(item);
                break;
            }
            case 3: {
                var holder = (MenuItemAdapter2.MenuItemViewHolder) first;
                var item = (Item) second;
                int viewType = MenuItemAdapter2.MenuItemViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.getOnItemClick().invoke(item);
                break;
            }
            default: {
                var context = (Context) first;
                var intent = (Intent) second;
                // Bundle.EMPTY supplies no extra launch options to ContextCompat.startActivity.
                var options = Bundle.EMPTY;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                ContextCompat.startActivity(context, intent, options);
            }
        }
    }
}

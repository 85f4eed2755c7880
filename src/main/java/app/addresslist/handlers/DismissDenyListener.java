/*
 * Answers a confirmation dialog's negative choice by reporting false to the result callback held
 * by the given view state.
 */
package app.addresslist.handlers;

import android.content.DialogInterface;

import alvotor.mobile.android.screens.addresslist.AddressListFragment;

public final class DismissDenyListener implements DialogInterface.OnClickListener {

    public final DeliveryViewState model;

    public DismissDenyListener(DeliveryViewState model) {
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        var model = this.model;
        AddressListFragment.Companion companion = AddressListFragment.Companion;
        ((DeliveryViewState.ResultCallback) model).getOnResult().invoke(false);
    }
}

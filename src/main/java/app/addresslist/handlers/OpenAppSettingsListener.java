/*
 * Opens the system's app details settings screen for this app when a dialog button is pressed,
 * using the context of the dialog builder it was given.
 */
package app.addresslist.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.addresslist.AddressListFragment;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {

    public final MaterialAlertDialogBuilder alertDialogBuilder;

    public OpenAppSettingsListener(MaterialAlertDialogBuilder alertDialogBuilder) {
        this.alertDialogBuilder = alertDialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        var alertDialog = alertDialogBuilder;
        AddressListFragment.Companion companion = AddressListFragment.Companion;
        Intrinsics.checkNotNullParameter(alertDialog, "$this_alertDialog");
        var intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package-scheme URI from the app's own package name, for example
        // package:com.example.app, which tells the settings screen which app to show.
        intent.setData(Uri.fromParts("package", alertDialog.getContext().getPackageName(), null));
        // Started from the builder's context, so that context must be able to start activities.
        alertDialog.getContext().startActivity(intent);
    }
}

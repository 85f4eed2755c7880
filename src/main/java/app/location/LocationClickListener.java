/*
 * Click handler shared by two buttons of the location fragment, with the `action` code choosing
 * the behaviour.
 */
package app.location;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import timber.log.Timber;

import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;

public final class LocationClickListener implements View.OnClickListener {
    public final int action;

    public final GetMyLocationFragment fragment;

    public LocationClickListener(GetMyLocationFragment getMyLocationFragment, int i) {
        this.action = i;
        this.fragment = getMyLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens the adjust-location screen; any other value asks the fragment to fetch
        // the current location.
        switch (this.action) {
            case 0:
                GetMyLocationFragment getMyLocationFragment = this.fragment;
                String latitude = getMyLocationFragment.latitude;
                String longitude;
                // Navigation needs latitude, longitude and address together; if any of them is
                // null, the click only logs.
                if (latitude != null && (longitude = getMyLocationFragment.longitude) != null) {
                    String address = getMyLocationFragment.address;
                    if (address != null) {
                        NavController navController = NavHostFragment.findNavController(getMyLocationFragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("latitude", latitude);
                        bundle.putString("longitude", longitude);
                        bundle.putString("address", address);
                        // The destination receives the coordinates and address as strings plus a
                        // true `isGetAddressFromPin` flag.
                        bundle.putBoolean("isGetAddressFromPin", true);
                        navController.navigate(R.id.action_getMyLocationFragment_to_adjustLocationFragment, bundle, null);
                        return;
                    }
                }
                // The message is logged only when a Timber tree is planted; otherwise the click
                // does nothing.
                if (Timber.treeCount() > 0) {
                    Object[] args = new Object[0];
                    Timber.d("Location not set", args);
                    return;
                }
                return;
            default:
                this.fragment.requestCurrentLocation();
                return;
        }
    }
}

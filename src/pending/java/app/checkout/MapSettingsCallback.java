/*
 * Configures the checkout map once it is ready. It turns off the my-location layer, then the
 * compass, toolbar, my-location button and zoom controls, and only then hands the map to the
 * fragment and calls setupMap. Remote failures in the settings calls become an unchecked
 * RuntimeRemoteException that propagates, so the fragment never receives the map. A missing
 * location permission is ignored.
 */
package app.checkout;

import android.os.RemoteException;

import androidx.lifecycle.w_2;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import map.MapReadyListener;
import map.MapWrapper;
import app.map.internal.UiSettingsDelegate;

import alvotor.mobile.android.screens.checkout.CheckoutFragment;

public final class MapSettingsCallback implements map.MapReadyListener {

	public final CheckoutFragment checkoutFragment;

	public MapSettingsCallback(CheckoutFragment checkoutFragment) {
		this.checkoutFragment = checkoutFragment;
	}

	@Override
	public final void onMapReady(map.MapWrapper map) {
		CheckoutFragment checkoutFragment = this.checkoutFragment;
		try {
			try {
				map.delegate.setMyLocationEnabled(false);
			} catch (RemoteException e) {
				throw new RuntimeRemoteException(e);
			}
		} catch (SecurityException e) {
			// Location permission may be missing; the map stays usable without it
		}
		// Each setting fetches the UI settings again and casts its p field to UiSettingsDelegate
		// before making the call.
		w_2 compassSettings = map.getUiSettings();
		try {
			((UiSettingsDelegate) compassSettings.p).setCompassEnabled(false);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		w_2 toolbarSettings = map.getUiSettings();
		try {
			((UiSettingsDelegate) toolbarSettings.p).setMapToolbarEnabled(false);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		w_2 locationButtonSettings = map.getUiSettings();
		try {
			((UiSettingsDelegate) locationButtonSettings.p).setMyLocationButtonEnabled(false);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		w_2 zoomSettings = map.getUiSettings();
		try {
			((UiSettingsDelegate) zoomSettings.p).setZoomControlsEnabled(false);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		// The map must be stored before setupMap runs, so that setupMap works on this instance.
		checkoutFragment.map = map;
		checkoutFragment.setupMap();
	}
}

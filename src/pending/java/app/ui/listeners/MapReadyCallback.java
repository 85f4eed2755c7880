package app.ui.listeners;

import android.os.RemoteException;

import androidx.lifecycle.w_2;

import app.dispatch.CallbackAdapter;
import app.dispatch.DeferredTaskCallback;
import app.map.internal.UiSettingsDelegate;
import app.mapping2.ComponentHolder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import compat.ContextCompat;

import java.util.Objects;

import maps.CameraIdleHandler;
import maps.CameraMoveHandler;
import maps.CameraUpdate;
import maps.CameraUpdateFactory;
import maps.MapClickHandler;
import maps.MapWrapper;
import maps.MapsInitializer;
import maps.OnMapReadyListener;

import runtime.Intrinsics;

import alvotor.mobile.android.core.ui.MapComponent;

/**
 * Sets up a map once it is ready. The setup differs by `interactive`: an interactive map gets zoom
 * controls, location display and camera listeners, while a static map gets a click handler and has
 * its gestures turned off.
 */
public final class MapReadyCallback implements OnMapReadyListener {
    public final MapComponent mapComponent;
    public final LatLng location;

    @Override // maps.OnMapReadyListener
    public final void onMapReady(MapWrapper map) {
        MapComponent mapComponent = this.mapComponent;
        LatLng location = this.location;
        int i = MapComponent.DEFAULT_VALUE;
        Intrinsics.checkParameter(mapComponent, "this$0");
        // The map is stored first because later steps read it back through `getMap()`.
        mapComponent.setMap(map);
        MapsInitializer.initialize(mapComponent.getContext());
        if (location != null) {
            // With a known location only a marker is placed; the camera move to the default
            // position happens only when there is no location.
            mapComponent.setMarker(new LatLng(location.latitude, location.longitude));
        } else {
            LatLng defaultLocation = new LatLng(mapComponent.defaultLatitude, mapComponent.defaultLongitude);
            MapWrapper currentMap = mapComponent.getMap();
            // For example, with defaults 40.0, -74.0 and zoom 12, the camera is centred there at
            // zoom 12.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(defaultLocation, mapComponent.defaultZoom);
            Objects.requireNonNull(currentMap);
            try {
                currentMap.delegate.moveCamera(update.remoteObject);
            } catch (RemoteException e) {
                // Every remote map call below wraps a `RemoteException` in an unchecked
                // `RuntimeRemoteException`, so a failure ends the whole setup.
                throw new RuntimeRemoteException(e);
            }
        }
        if (mapComponent.interactive) {
            w_2 uiSettings = map.getUiSettings();
            Objects.requireNonNull(uiSettings);
            try {
                ((UiSettingsDelegate) uiSettings.p).setZoomControlsEnabled(true);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Both permissions are checked; either one is enough to show the user's location
            boolean fineGranted = ContextCompat.checkSelfPermission(mapComponent.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
            boolean coarseGranted = ContextCompat.checkSelfPermission(mapComponent.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
            if (fineGranted || coarseGranted) {
                MapWrapper currentMap = mapComponent.getMap();
                Objects.requireNonNull(currentMap);
                try {
                    currentMap.delegate.setMyLocationEnabled(true);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                w_2 locationSettings = mapComponent.getMap().getUiSettings();
                Objects.requireNonNull(locationSettings);
                try {
                    ((UiSettingsDelegate) locationSettings.p).setMyLocationButtonEnabled(true);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            // Camera move and idle listeners are registered only for interactive maps.
            CallbackAdapter moveCallback = new CallbackAdapter(mapComponent, map, 3);
            try {
                map.delegate.setOnCameraMoveListener(new CameraMoveHandler(moveCallback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            DeferredTaskCallback idleCallback = new DeferredTaskCallback(mapComponent, map, 4);
            try {
                map.delegate.setOnCameraIdleListener(new CameraIdleHandler(idleCallback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            // A static map sends taps to the click handler instead of letting the user move the
            // camera.
            ComponentHolder clickCallback = new ComponentHolder(mapComponent, 3);
            try {
                map.delegate.setOnMapClickListener(new MapClickHandler(clickCallback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Scroll, zoom and tilt gestures are all turned off, so the camera stays where the
            // earlier step placed it.
            w_2 scrollSettings = map.getUiSettings();
            Objects.requireNonNull(scrollSettings);
            try {
                ((UiSettingsDelegate) scrollSettings.p).setScrollGesturesEnabled(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            w_2 zoomSettings = map.getUiSettings();
            Objects.requireNonNull(zoomSettings);
            try {
                ((UiSettingsDelegate) zoomSettings.p).setZoomGesturesEnabled(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            w_2 tiltSettings = map.getUiSettings();
            Objects.requireNonNull(tiltSettings);
            try {
                ((UiSettingsDelegate) tiltSettings.p).setTiltGesturesEnabled(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public MapReadyCallback(MapComponent mapComponent, LatLng latLng) {
        this.mapComponent = mapComponent;
        this.location = latLng;
    }
}

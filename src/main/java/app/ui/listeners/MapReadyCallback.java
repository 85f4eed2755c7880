/*
 * Sets up a Google map for a MapComponent once the map is ready. The map is stored on the
 * component, then a marker is placed at the given location, or without one the camera moves to the
 * component's default position and zoom. Interactive maps get zoom controls, the my-location layer
 * when location permission is granted, and camera move and idle listeners. Non-interactive maps
 * get a click listener and lose scroll, zoom and tilt gestures.
 */
package app.ui.listeners;

import app.map.MapCameraIdleCallback;
import app.map.MapCameraMoveCallback;
import app.map.MapClickCallback;

import com.google.android.gms.maps.model.LatLng;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;

import alvotor.mobile.android.core.ui.MapComponent;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final MapComponent mapComponent;
    public final LatLng location;

    @Override // OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        MapComponent mapComponent = this.mapComponent;
        LatLng location = this.location;
        int i = MapComponent.defaultValue;
        Objects.requireNonNull(mapComponent, "this$0");
        // The map is stored first because the later getMap() calls read it back from the
        // component.
        mapComponent.setMap(map);
        MapsInitializer.initialize(mapComponent.getContext());
        if (location != null) {
            // The marker receives a new LatLng built from the given coordinates.
            mapComponent.setMarker(new LatLng(location.latitude, location.longitude));
        } else {
            // With no location, the camera jumps straight to the default position with moveCamera,
            // without animation.
            LatLng defaultLocation = new LatLng(mapComponent.defaultLatitude, mapComponent.defaultLongitude);
            GoogleMap currentMap = mapComponent.getMap();
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(defaultLocation, mapComponent.defaultZoom);
            Objects.requireNonNull(currentMap);
            currentMap.moveCamera(update);
        }
        if (mapComponent.getInteractive()) {
            UiSettings uiSettings = map.getUiSettings();
            Objects.requireNonNull(uiSettings);
            uiSettings.setZoomControlsEnabled(true);
            // Both permissions are checked; either one is enough to show the user's location
            boolean fineGranted = ContextCompat.checkSelfPermission(mapComponent.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
            boolean coarseGranted = ContextCompat.checkSelfPermission(mapComponent.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
            if (fineGranted || coarseGranted) {
                GoogleMap currentMap = mapComponent.getMap();
                Objects.requireNonNull(currentMap);
                currentMap.setMyLocationEnabled(true);
                UiSettings locationSettings = mapComponent.getMap().getUiSettings();
                Objects.requireNonNull(locationSettings);
                locationSettings.setMyLocationButtonEnabled(true);
            }
            MapCameraMoveCallback moveCallback = new MapCameraMoveCallback(mapComponent, map, 3);
            map.setOnCameraMoveListener(moveCallback);
            MapCameraIdleCallback idleCallback = new MapCameraIdleCallback(mapComponent, map, 4);
            map.setOnCameraIdleListener(idleCallback);
        } else {
            // With scroll, zoom and tilt gestures turned off, a read-only map stays fixed while
            // taps still reach MapClickCallback.
            MapClickCallback clickCallback = new MapClickCallback(mapComponent, 3);
            map.setOnMapClickListener(clickCallback);
            UiSettings scrollSettings = map.getUiSettings();
            Objects.requireNonNull(scrollSettings);
            scrollSettings.setScrollGesturesEnabled(false);
            UiSettings zoomSettings = map.getUiSettings();
            Objects.requireNonNull(zoomSettings);
            zoomSettings.setZoomGesturesEnabled(false);
            UiSettings tiltSettings = map.getUiSettings();
            Objects.requireNonNull(tiltSettings);
            tiltSettings.setTiltGesturesEnabled(false);
        }
    }

    public MapReadyCallback(MapComponent mapComponent, LatLng latLng) {
        this.mapComponent = mapComponent;
        this.location = latLng;
    }
}

package app.map

import alvotor.mobile.android.core.ui.MapComponent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * The camera-move kind (3) of the shared `app.dispatch.CallbackAdapter`, as the map component uses
 * it: while the camera moves the map is not idle.
 */
class MapCameraMoveCallback(private val mapComponent: MapComponent, private val map: GoogleMap, private val kind: Int) :
    GoogleMap.OnCameraMoveListener {

    override fun onCameraMove() {
        mapComponent.mapIdle = false
    }
}

/**
 * The camera-idle kind (4) of the shared `app.dispatch.DeferredTaskCallback`, as the map component
 * uses it: once the camera stops, the map is idle and its centre goes to the map-change listener.
 */
class MapCameraIdleCallback(private val mapComponent: MapComponent, private val map: GoogleMap, private val kind: Int) :
    GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        mapComponent.mapIdle = true
        mapComponent.onMapChangeListener?.invoke(map.cameraPosition.target)
    }
}

/**
 * The map-click kind (3) of the shared `app.mapping2.ComponentHolder`, as a static map component
 * uses it: a tap on the map is a tap on the component.
 */
class MapClickCallback(private val mapComponent: MapComponent, private val kind: Int) : GoogleMap.OnMapClickListener {

    override fun onMapClick(point: LatLng) {
        mapComponent.onClick()
    }
}

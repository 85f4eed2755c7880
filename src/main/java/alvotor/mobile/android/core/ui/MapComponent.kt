/*
 * Wraps a Google Maps MapView and a location pin image inflated from a layout, and exposes them
 * through a binding built in the constructor. loadMapAt starts the MapView and requests the map
 * asynchronously. The map property is lateinit, so markerLocation and setMarker work only after it
 * has been assigned. Touches are withheld from the parent so that map gestures reach the map.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.ui.listeners.MapReadyCallback
import app.binding.LayoutMapComponentBinding
import alvotor.mobile.android.R

class MapComponent(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs), OnMapReadyCallback {

    var interactive = false
    var onMapChangeListener: ((LatLng) -> Unit)? = null
    lateinit var map: GoogleMap
    var binding: LayoutMapComponentBinding
    @JvmField val defaultLatitude = 35.9132
    @JvmField val defaultLongitude = -79.0558
    @JvmField val defaultZoom = 16F
    var onClick: () -> Unit = {}
    var mapIdle = true

    init {
        inflate(context, R.layout.layout_map_component, this)
        // A missing map or pin view in the inflated layout fails at construction with a
        // NullPointerException that names the resource.
        val mapView = ViewBindings.findChildViewById<MapView>(this, R.id.map)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.map)
                )
        val locationPin = ViewBindings.findChildViewById<ImageView>(this, R.id.map_location_pin)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.map_location_pin)
                )
        binding = LayoutMapComponentBinding(this, mapView, locationPin)
        interactive = true
        mapIdle = true
        context.obtainStyledAttributes(attrs, R.styleable.MapComponent).apply {
            // The XML attribute overrides the true value set just above, and when the attribute is
            // absent the value stays true.
            interactive = getBoolean(0, true)
            recycle()
        }
    }

    // Keeps the parent from intercepting the gestures meant for the map
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This is requested on every dispatched event, so a scrolling parent cannot take over a
        // drag or pinch that started on the map.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val defaultValue = 0
    }

    fun loadMapAt(lng: LatLng?) {
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(MapReadyCallback(this, lng))
    }

    /**
     * Reports the camera's center, not the position of a marker set earlier.
     */
    val markerLocation: LatLng
        get() = map.cameraPosition.target

    fun setMarker(coordinates: LatLng) {
        // Clearing first leaves only the new marker on the map, but it also removes any other
        // markers or shapes.
        map.clear()
        map.addMarker(
                MarkerOptions().apply {
                    position(coordinates)
                    anchor(0.5f, 0.5f)
                }
        )
        // The camera jumps without animation to the coordinates at defaultZoom, which is 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, defaultZoom))
    }

    override fun onMapReady(googleMap: GoogleMap) {

    }

}

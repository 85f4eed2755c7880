// stand-in for the Maps renderer of Google Play services, which is not rebuilt (it is loaded from
// the Play services app at run time): a MapView whose map keeps its camera, runs the app's camera
// move/idle and click listeners, and draws nothing.
package app.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class StandInMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {

    /** Where the camera is (the map's centre) and its zoom. */
    var target = LatLng(0.0, 0.0)
        private set
    private var zoom = 0f

    private var onMove: zzt? = null
    private var onIdle: zzp? = null
    private var onClick: zzan? = null

    /** A camera update: the centre and zoom it moves to (null keeps the current one). */
    private class Camera(val target: LatLng?, val zoom: Float?)

    private val map by lazy { GoogleMap(proxy(IGoogleMapDelegate::class.java, ::mapCall)) }

    init {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { method, args ->
            when (method.name) {
                "newLatLng" -> ObjectWrapper.wrap(Camera(args[0] as LatLng, null))
                "newLatLngZoom" -> ObjectWrapper.wrap(Camera(args[0] as LatLng, args[1] as Float))
                "newCameraPosition" -> (args[0] as CameraPosition).let { ObjectWrapper.wrap(Camera(it.target, it.zoom)) }
                else -> throw UnsupportedOperationException(method.name)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onLowMemory() = Unit
    override fun onDestroy() = Unit

    override fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }

    /** The user drags the map so that its centre is [point]: the camera moves, then rests. */
    fun drag(point: LatLng) {
        target = point
        onMove?.zzb()
        onIdle?.zzb()
    }

    /** The user taps the map at [point]. */
    fun tap(point: LatLng) {
        onClick?.zzb(point)
    }

    private fun mapCall(method: Method, args: Array<Any?>): Any? = when (method.name) {
        "getCameraPosition" -> CameraPosition.fromLatLngZoom(target, zoom)
        "moveCamera", "animateCamera" -> {
            val camera = ObjectWrapper.unwrap<Camera>(args[0] as com.google.android.gms.dynamic.IObjectWrapper)
            camera.target?.let { target = it }
            camera.zoom?.let { zoom = it }
            onMove?.zzb()
            onIdle?.zzb()
        }
        "setOnCameraMoveListener" -> { onMove = args[0] as zzt?; null }
        "setOnCameraIdleListener" -> { onIdle = args[0] as zzp?; null }
        "setOnMapClickListener" -> { onClick = args[0] as zzan?; null }
        "getUiSettings" -> proxy(IUiSettingsDelegate::class.java) { _, _ -> null }
        else -> null
    }

    /** An implementation of [type] whose calls go to [call]; a call it does not answer returns the type's zero. */
    private fun <T> proxy(type: Class<T>, call: (Method, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> "StandInMapView.${type.simpleName}"
                else -> call(method, args ?: emptyArray()) ?: zero(method.returnType)
            }
        })

    private fun zero(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Long.TYPE -> 0L
        else -> null
    }
}

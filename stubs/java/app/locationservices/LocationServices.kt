// stand-in for the fused location provider of Google Play services, which is not rebuilt: a
// FusedLocationProviderClient answering the device's location with the one the test sets, or the
// start command (system property `alvotor.location`, e.g. `39.8017,-89.6436`); none set is a failure.
package app.locationservices

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy

object LocationServices {

    /** The device's location as the provider reports it; null when it cannot find one. */
    var location: Location? = System.getProperty("alvotor.location")?.split(',')?.let { (lat, lng) ->
        Location("fused").apply { latitude = lat.trim().toDouble(); longitude = lng.trim().toDouble() }
    }

    /** A client answering the called members: the current and the last location. */
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { proxy, method, args ->
            when (method.name) {
                "getCurrentLocation", "getLastLocation" -> answer()
                "toString" -> "LocationServices stand-in"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as FusedLocationProviderClient

    private fun answer(): Task<Location> =
        location?.let { Tasks.forResult(it) } ?: Tasks.forException(IllegalStateException("No location"))
}

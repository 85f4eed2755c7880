package app.injection.adjustlocation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The adjust-location screen's arguments: the pin's coordinates as text and the address shown for
 * them; [resolveAddress] (passed as `isGetAddressFromPin`) looks the address up as the pin moves.
 */
data class AdjustLocationArgs(
    val latitude: String,
    val longitude: String,
    val address: String,
    val resolveAddress: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdjustLocationArgs {
            bundle.setClassLoader(AdjustLocationArgs::class.java.classLoader)
            fun required(key: String) = bundle.getString(key)
                ?: throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            return AdjustLocationArgs(
                latitude = required("latitude"),
                longitude = required("longitude"),
                address = required("address"),
                resolveAddress = bundle.getBoolean("isGetAddressFromPin", false),
            )
        }
    }
}

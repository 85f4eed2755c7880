/*
 * Holds the zoneId navigation argument for the restaurant list screen and rebuilds it from a
 * Bundle. fromBundle requires the key to be present and non-null, and throws
 * IllegalArgumentException otherwise. Equality, hash and string form depend on zoneId alone.
 */
package app.restaurantlist

import android.os.Bundle
import androidx.navigation.NavArgs

class FragmentRestaurantListArgs(val zoneId: String) : NavArgs {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as FragmentRestaurantListArgs
        return zoneId == that.zoneId
    }

    override fun hashCode(): Int {
        return zoneId.hashCode()
    }

    override fun toString(): String {
        return "FragmentRestaurantListArgs(zoneId=" + zoneId + ")"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentRestaurantListArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = FragmentRestaurantListArgs::class.java.classLoader
            val __zoneId: String?
            if (bundle.containsKey("zoneId")) {
                __zoneId = bundle.getString("zoneId")
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases give different messages.
                if (__zoneId == null) {
                    throw IllegalArgumentException("Argument \"zoneId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            return FragmentRestaurantListArgs(__zoneId)
        }
    }
}

/*
 * Builds the restaurant menu screen's navigation arguments from a Bundle, where the restaurant id
 * travels under the key "id". fromBundle first sets the bundle's class loader. It then requires
 * the key to exist and to hold a non-null string, and throws IllegalArgumentException in either
 * failing case.
 */
package app.menu.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class RestaurantMenuFragmentArgs(
    val restId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestaurantMenuFragmentArgs {
            bundle.classLoader = RestaurantMenuFragmentArgs::class.java.classLoader
            val restId : String?
            if (bundle.containsKey("id")) {
                restId = bundle.getString("id")
                if (restId == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return RestaurantMenuFragmentArgs(restId)
        }
    }
}

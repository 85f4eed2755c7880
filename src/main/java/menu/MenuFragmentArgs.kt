/*
 * Reads the legacy menu screen's required restaurant id from the navigation arguments.
 */
package menu

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the legacy menu destination (`oldRestaurantMenuFragment`): the restaurant's `id`.
 */
data class MenuFragmentArgs(val id: String) : NavArgs {

    companion object {
        /**
         * Lets Java callers write MenuFragmentArgs.fromBundle(bundle).
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs {
            // The bundle needs this class loader to unpack its values.
            bundle.classLoader = MenuFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException; a present but null value fails in the
            // next line.
            require(bundle.containsKey("id")) { "Required argument \"id\" is missing and does not have an android:defaultValue" }
            return MenuFragmentArgs(requireNotNull(bundle.getString("id")) { "Argument \"id\" is marked as non-null but was passed a null value." })
        }
    }
}

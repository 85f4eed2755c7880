/*
 * Typed arguments for the add/edit location screen, read from a navigation Bundle by fromBundle.
 * The profile key must be present, though its value may be null; isEditing and getMyLocation fall
 * back to false when absent.
 */
package app.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import java.io.Serializable

data class AddEditFragmentArgs(
    val profile: DeliveryProfile?,

    val isEditing: Boolean = false,

    val getMyLocation: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddEditFragmentArgs {
            // The class loader is set first so that a parcelled DeliveryProfile can be
            // unmarshalled with the app's own classes.
            bundle.setClassLoader(AddEditFragmentArgs::class.java.classLoader)
            val __profile : DeliveryProfile?
            if (bundle.containsKey("profile")) {
                // Only Parcelable or Serializable profile types can be read from the bundle; any
                // other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DeliveryProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeliveryProfile::class.java)) {
                    __profile = bundle.get("profile") as DeliveryProfile?
                } else {
                    throw UnsupportedOperationException(DeliveryProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __isEditing : Boolean
            if (bundle.containsKey("isEditing")) {
                __isEditing = bundle.getBoolean("isEditing")
            } else {
                // For example, a bundle holding only profile=null gives AddEditFragmentArgs(null,
                // false, false).
                __isEditing = false
            }
            val __getMyLocation : Boolean
            if (bundle.containsKey("getMyLocation")) {
                __getMyLocation = bundle.getBoolean("getMyLocation")
            } else {
                __getMyLocation = false
            }
            return AddEditFragmentArgs(
                profile = __profile,
                isEditing = __isEditing,
                getMyLocation = __getMyLocation,
            )
        }
    }
}

/*
 * Turns a looked-up address into a new DeliveryProfile and opens the add/edit screen with it. The
 * profile's coordinates come from the fragment's current latitude and longitude, not from the
 * address.
 */
package app.location

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import java.io.Serializable
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment

class AddressToAddEditNavigator(
    private val fragment: GetMyLocationFragment
) : (PartialDeliveryProfile) -> Unit {

    override fun invoke(address: PartialDeliveryProfile) {
        // Street number and street are joined with one space, so "12" and "Main St" give "12 Main
        // St". Country is not carried into the profile.
        val address1 = "${address.streetNumber} ${address.street}"

        val profile =
            DeliveryProfile(
                street = address1,
                city = address.city,
                state = address.state,
                zip = address.zip,
                lat = fragment.latitude.toDouble(),
                lng = fragment.longitude.toDouble()
            )

        val controller = fragment.findNavController()
        val bundle = Bundle()
        // The profile goes into the bundle as Parcelable if possible, otherwise as Serializable
        if (Parcelable::class.java.isAssignableFrom(DeliveryProfile::class.java)) {
            bundle.putParcelable("profile", profile)
        } else {
            if (!Serializable::class.java.isAssignableFrom(DeliveryProfile::class.java)) {
                // This is reached only when DeliveryProfile implements neither interface, and then
                // no navigation happens.
                throw UnsupportedOperationException(
                    DeliveryProfile::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("profile", profile as Serializable)
        }
        // The destination gets the profile under "profile" plus these two flags, so the keys must
        // match what it reads.
        bundle.putBoolean("isEditing", false)
        bundle.putBoolean("getMyLocation", true)
        controller.navigate(
            R.id.action_getMyLocationFragment_to_addEditFragment,
            bundle,
            null
        )
    }
}

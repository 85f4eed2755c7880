/*
 * Carries the arguments for navigating from the address list to the add/edit screen: a nullable
 * profile and two flags, packed into a new Bundle under fixed keys each time arguments is read.
 */
package app.addresslist.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.profile.DeliveryProfile

data class ActionAddressListFragmentToAddEditFragment(
    val profile: DeliveryProfile?,
    val isEditing: Boolean,
    val getMyLocation: Boolean
): NavDirections {
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The branch depends on DeliveryProfile's type, not on the value, so a null profile is
        // still stored under "profile"; a type that is neither Parcelable nor Serializable would
        // throw on every read.
        if (Parcelable::class.java.isAssignableFrom(DeliveryProfile::class.java)) {
            bundle.putParcelable("profile", profile)
        } else if (Serializable::class.java.isAssignableFrom(DeliveryProfile::class.java)) {
            bundle.putSerializable("profile", profile as Serializable?)
        } else {
            throw UnsupportedOperationException(DeliveryProfile::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putBoolean("isEditing", isEditing)
        bundle.putBoolean("getMyLocation", getMyLocation)
        return bundle
    }

    override val actionId: Int get() = R.id.action_addressListFragment_to_addEditFragment
}

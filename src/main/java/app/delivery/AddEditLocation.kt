/*
 * Carries one location's address text, contact details, optional coordinates and optional profile
 * as a value compared field by field.
 */
package app.delivery

import com.google.android.gms.maps.model.LatLng
import alvotor.mobile.android.data.model.profile.DeliveryProfile

data class AddEditLocation(
    val address: String,
    val apt: String,
    val nickname: String,
    val phoneNumber: String,
    val instructions: String,
    val description: String,
    val fullAddress: String,
    val latLng: LatLng?,
    val profile: DeliveryProfile?
)

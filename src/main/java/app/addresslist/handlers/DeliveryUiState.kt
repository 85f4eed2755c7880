/*
 * Immutable screen data: the current place and the profile list, both null by default.
 */
package app.addresslist.handlers

import com.google.android.libraries.places.api.model.Place
import alvotor.mobile.android.data.model.profile.DeliveryProfile

data class DeliveryUiState(
    val currentLocation: Place? = null,
    val profiles: List<DeliveryProfile>? = null) {

}

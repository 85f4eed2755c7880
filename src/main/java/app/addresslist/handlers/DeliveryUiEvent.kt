/*
 * UI events: a request to refresh, or selection of a possibly null profile.
 */
package app.addresslist.handlers

import alvotor.mobile.android.data.model.profile.DeliveryProfile

sealed class DeliveryUiEvent {
    class Refresh() : DeliveryUiEvent()

    class ProfileSelected(val profile: DeliveryProfile?) : DeliveryUiEvent()
}

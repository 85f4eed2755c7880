/*
 * Events about the delivery profile: changed (possibly to none), cleared, or saved with a non-null
 * profile.
 */
package app.addresslist.handlers

import alvotor.mobile.android.data.model.profile.DeliveryProfile

sealed class DeliveryEvent {
    class ProfileChanged(val profile: DeliveryProfile?) : DeliveryEvent()

    class Cleared : DeliveryEvent()

    class ProfileSaved(val deliveryProfile: DeliveryProfile) : DeliveryEvent()
}

/*
 * States of the delivery screen: idle with an optional message, failed, zone chosen, waiting on a
 * yes/no callback, or ready with data.
 */
package app.addresslist.handlers

import alvotor.mobile.android.data.model.Zone

sealed class DeliveryViewState {

    class Idle(val message: String?=null) : DeliveryViewState()

    class Failed(val throwable: Throwable) : DeliveryViewState()

    class ZoneSelected(val zone: Zone, address: String) : DeliveryViewState()

    class ResultCallback(val onResult: (Boolean) -> Unit)  : DeliveryViewState()

    class Ready(val state: DeliveryUiState) : DeliveryViewState()

}

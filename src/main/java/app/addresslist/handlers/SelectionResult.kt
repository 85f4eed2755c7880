/*
 * Outcome of picking a delivery profile: an error that may be null, a profile with an optional
 * zone, or nothing selected.
 */
package app.addresslist.handlers

import alvotor.mobile.android.data.model.Zone
import alvotor.mobile.android.data.model.profile.DeliveryProfile

sealed class SelectionResult {
    class ErrorResult(val error: Throwable?) : SelectionResult() {}
    class ZoneProfileSelected(val deliveryProfile: DeliveryProfile, val zone: Zone?) : SelectionResult() {}
    object Unselected : SelectionResult()
}

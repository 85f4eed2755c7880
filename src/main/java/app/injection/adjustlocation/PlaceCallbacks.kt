package app.injection.adjustlocation

import alvotor.mobile.android.R
import alvotor.mobile.android.screens.adjustlocation.AdjustLocationFragment
import app.location.PartialDeliveryProfile
import timber.log.Timber

/** The address found under the moved pin becomes the address shown and handed back. */
class PlaceSuccess(private val fragment: AdjustLocationFragment) : (PartialDeliveryProfile) -> Unit {
    override fun invoke(place: PartialDeliveryProfile) {
        fragment.address = fragment.getString(
            R.string.us_address_format, place.streetNumber, place.street, place.city, place.state, place.zip, place.country
        )
        fragment.binding.currentLocation.text = fragment.address
    }
}

/** No address under the moved pin: the last one found stays. */
class PlaceError(private val fragment: AdjustLocationFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "No address at %s, %s", fragment.latitude, fragment.longitude)
    }
}

package dispatch

import alvotor.mobile.android.data.model.Zone
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import app.location.ZoneLookup
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import io.reactivex.Single
import mapping.ResultMappers
import places.Places

/** Resolves the delivery zone of a location the user picked. */
class LocationCallbackDispatcher(private val places: Places, private val zoneLookup: ZoneLookup) {

    /** The zone serving [profile]'s coordinates: the address found there, looked up as an address. */
    fun saveDeliveryProfile(profile: DeliveryProfile): Single<Zone> =
        places.resolve(Place.builder().setLocation(LatLng(profile.lat, profile.lng)).build())
            .map(ResultMappers.PLACE_RESULT)
            .flatMap { zoneLookup.d(it) }
}

package app.location

import alvotor.mobile.android.data.ZoneUnavailableException
import alvotor.mobile.android.data.api.LegacyApiResponse
import alvotor.mobile.android.data.model.Zone
import api.ZoneApi
import com.google.android.libraries.places.api.model.Place
import errors.MapErrorException
import io.reactivex.Single
import timber.log.Timber

/** The app's zone lookup: the delivery zone that serves a place's address. */
class ZoneLookup(private val api: ZoneApi) {

    /**
     * Fails with [MapErrorException] when the backend knows no zone for the address, and with
     * [ZoneUnavailableException] when the zone takes no orders.
     */
    fun d(place: Place): Single<Zone> = api.getZone(place.formattedAddress ?: "")
        .map { response: LegacyApiResponse<Zone> ->
            val zone = response.success
            if (zone == null || response.errors != null) {
                throw MapErrorException(response.errors)
            }
            if (zone.blocked != null) {
                throw ZoneUnavailableException(zone.blocked, zone.reason)
            }
            Timber.d("getZone: success")
            zone
        }
}

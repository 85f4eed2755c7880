/*
 * Resolves a latitude/longitude pair into a place through the places repository and turns that
 * place into a delivery profile. The returned chain maps the raw result, switches to the main
 * thread, and then applies the dispatcher action bound to this view model.
 */
package alvotor.mobile.android.screens.getmylocation

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import app.callbacks.ActionDispatcher as SelectFirstLocationAction
import dispatch.LocationCallbackDispatcher
import javax.inject.Inject
import mapping.ResultMappers
import io.reactivex.android.schedulers.AndroidSchedulers
import places.Places
import app.ui.BaseViewModel

class LocationViewModel @Inject constructor(
    val placesRepository: Places,
    val dispatcher: LocationCallbackDispatcher
): BaseViewModel() {

    /**
     * The place passed to resolve carries only its location. Because observeOn comes first, the
     * final map runs on the main thread, and the work starts only when the caller subscribes.
     */
    fun findPlace(lat: Double, lng: Double) = placesRepository
        .resolve(Place.builder().setLocation(LatLng(lat, lng)).build())
        .map(ResultMappers.PLACE_RESULT)
        .observeOn(AndroidSchedulers.mainThread())
        .map(SelectFirstLocationAction(this, 14) as io.reactivex.functions.Function<Place, app.location.PartialDeliveryProfile>)
}

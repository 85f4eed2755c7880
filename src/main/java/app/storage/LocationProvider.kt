package app.storage

import alvotor.mobile.android.data.model.profile.DeliveryResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The delivery-profile calls of the app's backend; each names its action in `mode`. */
interface LocationProvider {

    /** The signed-in user's saved delivery profiles. */
    @GET("delivery/")
    fun loadAll(@Query("mode") mode: String = "getDeliveryProfiles"): Observable<DeliveryResponse>
}

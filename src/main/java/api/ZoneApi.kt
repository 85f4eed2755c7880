package api

import alvotor.mobile.android.data.api.LegacyApiResponse
import alvotor.mobile.android.data.model.Zone
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The zone call of the app's backend: which delivery zone serves an address. */
interface ZoneApi {

    @GET("delivery/")
    fun getZone(@Query("address") address: String, @Query("mode") mode: String = "getZone"): Single<LegacyApiResponse<Zone>>
}

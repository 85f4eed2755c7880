package api

import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The restaurant call of the app's backend: the restaurants of one delivery zone. */
interface RestaurantApi {

    @GET("restaurants/")
    fun getRestaurants(@Query("zoneId") zoneId: String, @Query("mode") mode: String = "getRestaurants"): Observable<RestaurantListResponse>
}

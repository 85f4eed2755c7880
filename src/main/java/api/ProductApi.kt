package api

import alvotor.mobile.android.screens.restaurantmenu.models.RestaurantMenu
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The menu calls of the app's backend. */
interface ProductApi {

    @GET("menu/")
    fun getMenu(@Query("restId") restId: String, @Query("mode") mode: String = "getMenu"): Single<RestaurantMenu>
}

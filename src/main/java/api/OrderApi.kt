package api

import alvotor.mobile.android.data.model.ActiveOrder
import alvotor.mobile.android.data.model.OrderTrackingResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The order calls of the app's backend. */
interface OrderApi {

    /** The signed-in user's orders that are not completed or cancelled yet. */
    @GET("orders/")
    fun getActiveOrders(@Query("mode") mode: String = "activeOrders"): Observable<List<ActiveOrder>>

    /** The tracking of one of the user's orders (its `cartID`). */
    @GET("orders/")
    fun getOrderTracking(
        @Query("cartID") orderId: String,
        @Query("mode") mode: String = "orderTracking",
    ): Single<OrderTrackingResponse>
}

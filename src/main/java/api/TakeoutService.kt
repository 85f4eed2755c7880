package api

import alvotor.mobile.android.data.model.OrderTrackingResponse
import io.reactivex.rxjava3.core.Single

/**
 * The order-tracking call as the tracking screen uses it, on RxJava 3 (the backend's [OrderApi] is
 * built with the RxJava 2 call adapter).
 */
class TakeoutService(val api: OrderApi) {

    fun getOrderTracking(orderId: String): Single<OrderTrackingResponse> = Single.create { emitter ->
        val call = api.getOrderTracking(orderId).subscribe(emitter::onSuccess) { emitter.tryOnError(it) }
        emitter.setCancellable { call.dispose() }
    }
}

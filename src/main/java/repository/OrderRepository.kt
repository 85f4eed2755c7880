package repository

import alvotor.mobile.android.data.model.ActiveOrder
import api.OrderApi
import io.reactivex.Observable

/** The signed-in user's orders, from the backend. */
class OrderRepository(private val api: OrderApi) {

    fun getActiveOrders(): Observable<List<ActiveOrder>> = api.getActiveOrders()
}

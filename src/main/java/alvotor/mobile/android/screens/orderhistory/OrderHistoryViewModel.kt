package alvotor.mobile.android.screens.orderhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.core.SingleLiveEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import livedata.LiveDataUtils
import com.jakewharton.rxrelay2.PublishRelay
import repository.OrderRepository
import alvotor.mobile.android.data.model.ActiveOrder

class OrderHistoryViewModel(private val repository: OrderRepository) : BaseViewModel() {

    val mutableLoading = MutableLiveData(false)

    val loading: LiveData<Boolean> = mutableLoading
    val errors = SingleLiveEvent<Throwable>()
    val refreshRelay = PublishRelay.create<Unit>()

    /**
     * Driven by refreshRelay, which the fragment feeds on resume and on pull-to-refresh. The
     * orders come from repository.getActiveOrders(); a failed load goes to [errors] and the list
     * waits for the next refresh.
     */
    val activeOrders: LiveData<List<OrderItem>> = LiveDataUtils.fromObservable {
        refreshRelay
                .debounce(500L, TimeUnit.MILLISECONDS)
                .switchMap { repository.getActiveOrders().doOnError(errors::postValue).onErrorResumeNext(Observable.empty()) }
                .map { orders -> orders.map(::OrderItem) }
    }

    /** An order tapped in the list (the merged callback `app.callbacks.ActionDispatcher` kind 8). */
    class OrderSelected(val orderId: String)

    class OrderItem(val order: ActiveOrder) {
        val orderNumber = order.id
        val placedAt = order.name
        val status = order.timePlaced
        val summary = order.total.toDisplayString()
        val formattedDate = order.timePlaced
        val formattedId = order.name
        val formattedTotal = order.total.toDisplayString()

        /**
         * Two items are equal whenever their wrapped orders are equal. The derived fields are not
         * compared.
         */
        override fun equals(other: Any?): Boolean {
            return (other as? OrderItem)?.order == order
        }
    }
}

package alvotor.mobile.android.screens.ordertracking

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.TakeoutService
import app.ui.BaseViewModel
import app.core.Optional
import app.core.SingleLiveEvent
import io.reactivex.rxjava3.core.Observable
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import reactive.observableLiveData
import relay.EventRelay
import alvotor.mobile.android.data.model.CartRestaurant
import alvotor.mobile.android.data.model.CartTotals
import alvotor.mobile.android.data.model.OrderTrackingResponse
import alvotor.mobile.android.screens.ordertracking.views.DeliveryProgressView
import alvotor.mobile.android.screens.ordertracking.views.ProgressDetailsView

class OrderTrackingViewModel(
    private val orderService: TakeoutService,
    private val application: Application) : BaseViewModel() {
    /**
     * Starts true so the loading indicator shows until the first response or error.
     */
    private val loadingState = MutableLiveData<Boolean>(true)
    val loading: LiveData<Boolean> = loadingState
    val errors = SingleLiveEvent<Throwable>()

    private val refreshSubject = EventRelay<Unit>()

    var pendingOrderId: String = ""

    /**
     * Month and day without padding or year, e.g. March 7 prints as "3/7".
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("M/d")
    /**
     * Short time style in the default locale, so the output differs between devices.
     */
    private val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    var orderId: String = ""

    // Every refresh reloads the order; one shared load feeds all the LiveData below
    val trackingResponse: Observable<OrderTrackingResponse> = refreshSubject
        .flatMap {
            // flatMap lets overlapping refreshes run together, and each response is emitted as it
            // arrives.
            orderService.getOrderTracking(orderId)
                .toObservable()
                .doOnNext { loadingState.postValue(false) }
                .doOnError { error ->
                    loadingState.postValue(false)
                    errors.postValue(error)
                }
                .onErrorResumeNext { Observable.empty() }
        }
        .share()

    val deliveryProgress: LiveData<DeliveryProgressView.State>

    val statusText: LiveData<String>

    val subtitle: LiveData<String>

    val restaurants: LiveData<List<CartRestaurant>>

    val progressDetails: LiveData<ProgressDetailsView.State>

    val phoneLabel: LiveData<String>

    val optionalText: LiveData<Optional<String>>

    val cartTotals: LiveData<CartTotals>

    val header: LiveData<String>

    init {
        val state = trackingResponse.map { it.state }
        deliveryProgress = observableLiveData {
            // withLatestFrom subscribes to state before the source. That way state sees each
            // response first, and latestState belongs to the same response.
            trackingResponse
                .withLatestFrom(state) { response, latestState -> response to latestState }
                .map { (response, latestState) ->
                    DeliveryProgressView.State(latestState, response.estimatedDeliveryTime.format(timeFormatter))
                }
        }
        statusText = observableLiveData { trackingResponse.map { it.statusText } }
        subtitle = observableLiveData { trackingResponse.map { it.subtitle } }
        restaurants = observableLiveData { trackingResponse.map { it.restaurants } }
        progressDetails = observableLiveData {
            trackingResponse
                .withLatestFrom(state) { response, latestState -> response to latestState }
                .map { (response, latestState) ->
                    ProgressDetailsView.State(latestState, response.orderDate.format(dateFormatter))
                }
        }
        phoneLabel = observableLiveData {
            trackingResponse
                .withLatestFrom(state) { response, latestState -> response to latestState }
                .map { (response, latestState) -> if (latestState.isComplete) "" else response.csrPhone }
        }
        optionalText = observableLiveData { trackingResponse.map { Optional(it.note) } }
        cartTotals = observableLiveData { trackingResponse.map { it.totals } }
        header = observableLiveData { trackingResponse.map { it.orderDate.format(dateFormatter) } }
    }

    fun refresh() {
        refreshSubject.accept(Unit)
    }
}

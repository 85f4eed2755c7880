/*
 * Loads one order's tracking data and splits it into LiveData streams for the tracking screen.
 * Each refresh() pushes an event into a relay; switchMap turns it into a getOrderTracking call
 * with the current orderId, and share() lets all derived streams reuse that single response. The
 * init block maps the response, and where needed its state, into per-view values, with
 * progressStateOf and progressDetailsOf choosing what to show for each tracking status. Loading
 * and error LiveData are written from the request itself, and a failed load is swallowed so later
 * refreshes still work.
 */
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
import app.ordertracking.observableLiveData
import com.jakewharton.rxrelay3.PublishRelay as EventRelay
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.CartRestaurant
import alvotor.mobile.android.data.model.CartTotals
import alvotor.mobile.android.data.model.OrderTrackingResponse
import alvotor.mobile.android.screens.ordertracking.views.DeliveryProgressView
import alvotor.mobile.android.screens.ordertracking.views.ProgressDetailsView

class OrderTrackingViewModel(
    private val orderService: TakeoutService,
    private val application: Application) : BaseViewModel() {
    /**
     * Starts true so the screen stays hidden until the first answer; in this class it is only ever
     * set to false afterwards.
     */
    val loadingState = MutableLiveData<Boolean>(true)
    val loading: LiveData<Boolean> = loadingState
    val errors = SingleLiveEvent<Throwable>()

    /**
     * A PublishRelay keeps no value, so a refresh accepted while nothing subscribes to
     * trackingResponse starts no load.
     */
    private val refreshSubject = EventRelay.create<Unit>()

    var pendingOrderId: String = ""

    /**
     * dateFormatter gives month/day without padding, so March 5 becomes "3/5"; timeFormatter gives
     * the locale's short time.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("M/d")
    private val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    /**
     * Read inside switchMap at the moment each refresh arrives, so a new id applies from the next
     * refresh on.
     */
    var orderId: String = ""

    // Every refresh reloads the order; one shared load feeds all the LiveData below
    val trackingResponse: Observable<OrderTrackingResponse> = refreshSubject
        .switchMap {
            // switchMap drops the earlier request when a new refresh arrives, so only the latest
            // response is emitted.
            orderService.getOrderTracking(orderId)
                .toObservable()
                .doOnNext { loadingState.postValue(false) }
                .doOnError { error ->
                    loadingState.postValue(false)
                    // After reporting, the failed request is replaced by an empty stream, so the
                    // error never reaches trackingResponse and the chain keeps serving later
                    // refreshes.
                    errors.postValue(error)
                }
                .onErrorResumeNext { Observable.empty() }
        }
        .share()

    val deliveryProgress: LiveData<DeliveryProgressView.ViewState>

    val statusText: LiveData<String>

    val subtitle: LiveData<String>

    val restaurants: LiveData<List<CartRestaurant>>

    val progressDetails: LiveData<ProgressDetailsView.ViewState>

    val phoneLabel: LiveData<String>

    val optionalText: LiveData<Optional<String>>

    val cartTotals: LiveData<CartTotals>

    val header: LiveData<String>

    init {
        // withLatestFrom subscribes to state before the response stream, so on this shared stream
        // state already carries the same response's state when the pair is built.
        val state = trackingResponse.map { it.state }
        // Builds one placeholder Restaurant entry per restaurant in the response, so two
        // restaurants give a two-item list.
        deliveryProgress = observableLiveData {
            trackingResponse
                .withLatestFrom(state) { response, latestState -> response to latestState }
                .map { (response, latestState) ->
                    DeliveryProgressView.ViewState(
                        response.restaurants.map { DeliveryProgressView.ViewState.Restaurant() },
                        progressStateOf(response, latestState),
                    )
                }
        }
        statusText = observableLiveData { trackingResponse.map { it.statusText } }
        subtitle = observableLiveData { trackingResponse.map { it.subtitle } }
        restaurants = observableLiveData { trackingResponse.map { it.order.cart } }
        progressDetails = observableLiveData {
            trackingResponse
                .withLatestFrom(state) { response, latestState -> response to latestState }
                .map { (response, latestState) -> progressDetailsOf(response, latestState) }
        }
        phoneLabel = observableLiveData {
            trackingResponse
                .withLatestFrom(state) { response, latestState -> response to latestState }
                .map { (response, latestState) -> if (latestState.isComplete) "" else response.csrPhone }
        }
        optionalText = observableLiveData { trackingResponse.map { Optional(it.note) } }
        cartTotals = observableLiveData { trackingResponse.map { it.totals } }
        // The header holds only the order date, such as "3/5", with no time.
        header = observableLiveData { trackingResponse.map { it.orderDate.format(dateFormatter) } }
    }

    /** Where the progress chain stands: the restaurants' steps, then on the way, then delivered. */
    private fun progressStateOf(
        response: OrderTrackingResponse,
        state: OrderTrackingResponse.TrackingStatus,
    ): DeliveryProgressView.State = when (state) {
        is OrderTrackingResponse.TrackingStatus.Delivered -> DeliveryProgressView.State.Delivered
        is OrderTrackingResponse.TrackingStatus.EnRoute -> DeliveryProgressView.State.Arriving
        is OrderTrackingResponse.TrackingStatus.Dispatched -> DeliveryProgressView.State.InTransit(0)
        is OrderTrackingResponse.TrackingStatus.RestaurantStep ->
            DeliveryProgressView.State.InTransit(response.restaurants.count { it.atRestTime != null })
        // Placed is matched by equality rather than by type; Due, Scheduled, Estimated and any
        // other status fall to Preparing. Example: a RestaurantStep with three restaurants, two of
        // them with atRestTime set, gives InTransit(2).
        OrderTrackingResponse.TrackingStatus.Placed -> DeliveryProgressView.State.Confirmed
        else -> DeliveryProgressView.State.Preparing
    }

    /**
     * The three label/time rows: when the order was received (its time today, its date before),
     * the step reached, and when it is (or was) delivered.
     */
    private fun progressDetailsOf(
        response: OrderTrackingResponse,
        state: OrderTrackingResponse.TrackingStatus,
    ): ProgressDetailsView.ViewState {
        val received = application.getString(R.string.order_received)
        // Compared with today's date in the device's default zone: an order placed on March 4 and
        // viewed on March 5 shows "3/4", while one placed today shows its time.
        val placed = if (response.timePlaced.toLocalDate().isBefore(java.time.LocalDate.now())) {
            response.timePlaced.format(dateFormatter)
        } else {
            response.timePlaced.format(timeFormatter)
        }
        // Each branch yields exactly four strings, taken apart in order; an empty string leaves
        // that label or time blank, as for a RestaurantStep with no readyTime.
        val (stepLabel, stepTime, deliveryLabel, deliveryTime) = when (state) {
            is OrderTrackingResponse.TrackingStatus.Due -> listOf(
                "", "", application.getString(R.string.delivery_on), state.due.format(dateFormatter))
            is OrderTrackingResponse.TrackingStatus.Scheduled -> listOf(
                "", "", application.getString(R.string.delivery_at), state.due.format(timeFormatter))
            is OrderTrackingResponse.TrackingStatus.Estimated -> listOf(
                "", "", application.getString(R.string.estimated_delivery), state.estimatedDelivery.format(timeFormatter))
            is OrderTrackingResponse.TrackingStatus.Dispatched -> listOf(
                application.getString(R.string.dispatched), state.dispatched.format(timeFormatter),
                application.getString(R.string.estimated_delivery), state.estimatedDelivery.format(timeFormatter))
            is OrderTrackingResponse.TrackingStatus.RestaurantStep -> listOf(
                application.getString(R.string.at_restaurant), state.readyTime?.format(timeFormatter) ?: "",
                application.getString(R.string.estimated_delivery), state.deliveryEst.format(timeFormatter))
            is OrderTrackingResponse.TrackingStatus.EnRoute -> listOf(
                application.getString(R.string.last_order_picked_up), state.enRoute.format(timeFormatter),
                application.getString(R.string.estimated_delivery), state.deliveryEst.format(timeFormatter))
            is OrderTrackingResponse.TrackingStatus.Delivered -> listOf(
                application.getString(R.string.last_order_picked_up), state.dispatched?.format(timeFormatter) ?: "",
                application.getString(R.string.delivered_at), state.delivered.format(timeFormatter))
            else -> listOf(
                "", "", application.getString(R.string.estimated_delivery), response.timeDeliveryEst.format(timeFormatter))
        }
        // received is always the same fixed label, and placed is the only value computed the same
        // way for every status.
        return ProgressDetailsView.ViewState(received, placed, stepLabel, stepTime, deliveryLabel, deliveryTime)
    }

    fun refresh() {
        // This only signals; the request itself starts in trackingResponse's switchMap.
        refreshSubject.accept(Unit)
    }
}

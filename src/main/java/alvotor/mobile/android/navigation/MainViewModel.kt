/*
 * Turns push-notification states into UI events. On construction it subscribes to
 * pushManager.state and keeps the subscription through add. A SubscribedState becomes a Coupon
 * that is stored on the shared cart, emitted on coupons and logged as a promotion-selection
 * analytics event. An ErrorState becomes an order-tracking navigation action on orderUpdates, and
 * other states are ignored.
 */
package alvotor.mobile.android.navigation

import android.os.Bundle
import app.callbacks.CartRepository
import app.core.AnalyticsBootstrap
import app.core.SingleLiveEvent
import app.navigation2.NavAction
import app.ui.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxkotlin.subscribeBy
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.notifications.PushNotifications
import alvotor.mobile.android.notifications.PushState
import timber.log.Timber

class MainViewModel(
    val cartRepository: CartRepository,
    pushManager: PushNotifications
) : BaseViewModel() {

    val coupons = SingleLiveEvent<Coupon>()
    val orderUpdates = SingleLiveEvent<NavAction>()

    init {
       add(pushManager.state.subscribeBy(
            onError = ErrorLogger,
            onNext = { state ->
                if (state is PushState.SubscribedState) {
                    Timber.d("Observable Coupon Push Message")
                    val couponData = Coupon(state.playerId, null, false, true)

                    // copy keeps every other field of the cart and swaps only the coupon, then the
                    // whole cart is written back to the repository.
                    cartRepository.cart = cartRepository.cart.copy(coupon = couponData)

                    coupons.setValue(couponData)

                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.PROMOTION_ID, state.token)
                        putString(FirebaseAnalytics.Param.PROMOTION_NAME, state.playerId)
                    }
                    // analytics is nullable, and when it is null the safe call skips logging.
                    AnalyticsBootstrap.analytics?.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, bundle)

                } else if (state is PushState.ErrorState) {
                    Timber.d("Observable Order Update Push Message: ${state.message}")
                    orderUpdates.postValue(NavAction.OrderTracking(state.message))
                }
            },
        ))
    }

    /**
     * Passed as onError so a failing state stream is logged instead of thrown; under Rx rules the
     * subscription ends after that error.
     */
    object ErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}

package app.dashboard

import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.navigation.dashboard.DashboardContainer
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * The dashboard's kind (0) of the app's merged observer `app.callbacks.ActionDispatcher` (still
 * pending), under the same (target, kind) shape: a coupon from a push. On the address list it only
 * tells of the coupon; anywhere else it applies the coupon to the cart and tells the outcome.
 */
class DashboardCouponObserver(private val target: Any, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val dashboardContainer = target as DashboardContainer
        val coupon = value as Coupon? ?: return
        // Nothing happens while there is no selected tab yet.
        val controller = dashboardContainer.navController.value ?: return
        val destinationId = controller.currentDestination?.id
        if (destinationId == null || destinationId != R.id.addressListFragment) {
            val couponCode = coupon.name
            dashboardContainer.showProgress()
            // Only the code is sent; the backend's answer decides what is applied.
            dashboardContainer.mainViewModel.add(
                dashboardContainer.mainViewModel.cartRepository.applyCoupon(Coupon(couponCode))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { dashboardContainer.hideProgress() }
                    .subscribeBy(
                        onError = DashboardNetworkErrorHandler(dashboardContainer),
                        onNext = DashboardCouponResultHandler(dashboardContainer, couponCode)
                    )
            )
        } else {
            dashboardContainer.showSnackbar(R.string.coupon_start_order, coupon.name).show()
        }
    }
}

/*
 * Turns the result of a coupon request into a dashboard snackbar: success names the applied
 * coupon, and failure shows the continue-order message with the name given at construction.
 */
package app.dashboard

import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.navigation.dashboard.DashboardContainer

class DashboardCouponResultHandler(
    private val container: DashboardContainer,
    private val name: String
) : Function1<Result<Coupon>, Unit> {
    override fun invoke(result: Result<Coupon>) {
        if (result.isSuccess) {
            val coupon = result.getOrThrow()
            container.showSnackbar(R.string.coupon_applied, coupon.name).show()
        } else {
            container.showSnackbar(R.string.coupon_continue_order, name).show()
        }
    }
}

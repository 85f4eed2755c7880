package app.checkout

import alvotor.mobile.android.data.model.Cart
import alvotor.mobile.android.screens.checkout.CheckoutViewModel
import android.os.Bundle
import app.core.AnalyticsBootstrap
import application.appContext
import com.appsflyer.AppsFlyerLib
import io.reactivex.functions.Consumer

/**
 * Checkout's kind (4) of the app's merged callback `app.callbacks.ActionDispatcher` (still pending),
 * under the same (target, type) shape: after a placed order the order count goes up, the cart is
 * emptied and the purchase is logged. A failed result changes nothing.
 */
class OrderPlacedAction(private val target: Any, private val type: Int) : Consumer<Result<*>> {

    override fun accept(result: Result<*>) {
        if (result.isFailure) return
        val checkoutViewModel = target as CheckoutViewModel
        val cartRepository = checkoutViewModel.cartRepository
        val prefs = cartRepository.sharedPrefs
        prefs.edit().putInt("orderCount", prefs.getInt("orderCount", 0) + 1).apply()
        val couponCode = cartRepository.cart.coupon?.name ?: ""
        val revenue = cartRepository.cart.cartTotal.toDouble()
        cartRepository.cart = Cart.EMPTY
        AnalyticsBootstrap.analytics?.logEvent("purchase", Bundle().apply {
            putDouble("value", revenue)
            putString("currency", "USD")
            putString("coupon", couponCode)
            putDouble("tax", 0.0)
        })
        AppsFlyerLib.getInstance().logEvent(appContext(), "af_purchase",
            mapOf("af_revenue" to revenue, "af_currency" to "USD", "coupon" to couponCode))
    }
}

package app.cart

import android.os.Bundle
import app.callbacks.CartRepository
import app.core.AnalyticsBootstrap
import application.appContext
import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.LegacyCartItem
import alvotor.mobile.android.data.model.RemoveItemResponse
import com.appsflyer.AppsFlyerLib
import errors.AppException
import io.reactivex.functions.Function

/**
 * The cart's kind (2) of the app's merged function `app.mapping2.EventStoreAdapter` (still pending),
 * under the same (first, second, third, kind) shape: applies a removed line's answer to the cart
 * (its total, the count less the line's quantity) and logs `remove_from_cart`.
 */
class RemoveItemMapper(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int,
) : Function<ApiResponse<*, *>, Unit> {

    override fun apply(response: ApiResponse<*, *>) {
        val cartRepository = first as CartRepository
        val cartItem = second as LegacyCartItem
        val restId = third as String
        val removeResponse = response.success as RemoveItemResponse?
        // A missing success body or any errors both fail the call before the cart is touched.
        if (removeResponse == null || response.errors != null) {
            throw AppException.ServerException(null)
        }
        val cart = cartRepository.cart
        cartRepository.cart = cart.copy(cartTotal = removeResponse.cartTotal, totalItems = cart.totalItems - cartItem.quantity)
        val itemBundle = Bundle().apply {
            putString("item_id", cartItem.id)
            putString("item_name", cartItem.name)
            putString("item_category", restId)
            putLong("quantity", cartItem.quantity.toLong())
            putDouble("price", cartItem.price)
            putString("currency", "USD")
        }
        AnalyticsBootstrap.analytics?.logEvent("remove_from_cart", Bundle().apply { putBundle("items", itemBundle) })
        AppsFlyerLib.getInstance().logEvent(appContext(), "remove_from_cart", mapOf("af_content_id" to cartItem.id, "af_content_type" to restId))
    }
}

package app.callbacks

import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.AddItemResponse
import alvotor.mobile.android.data.model.LegacyCartItem
import errors.AppException
import io.reactivex.functions.Function

/**
 * The add-item kind (5) of the app's merged callback class `app.dispatch.CallbackAdapter` (still
 * pending), under the same (first, second, kind) shape: applies the add-to-cart answer to the cart,
 * its total from the answer and its count grown by the quantity added. A refused add throws.
 */
class AddItemCallback(
    private val first: CartRepository,
    private val second: LegacyCartItem,
    private val kind: Int,
) : Function<ApiResponse<*, *>, Unit> {

    override fun apply(apiResponse: ApiResponse<*, *>) {
        val success = apiResponse.success as AddItemResponse?
        if (success == null || apiResponse.errors != null) {
            throw AppException.ServerException(null)
        }
        val cart = first.cart
        first.cart = cart.copy(cartTotal = success.cartTotal, totalItems = cart.totalItems + second.quantity)
    }
}

package app.mappers

import app.callbacks.CartRepository
import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.UtensilsResponse
import alvotor.mobile.android.utils.Currency
import errors.AppException
import io.reactivex.functions.Function

/**
 * Applies the answer to removing the utensils (kind 6): the cart takes the new total and no
 * utensils, or the result is a failure.
 */
class CartUpdateMapper(private val repository: CartRepository, private val kind: Int) :
    Function<ApiResponse<UtensilsResponse, *>, Result<Unit>> {

    override fun apply(response: ApiResponse<UtensilsResponse, *>): Result<Unit> {
        val success = response.success
        if (response.errors != null || success == null) {
            return Result.failure(AppException.UtensilsException(null))
        }
        repository.cart = repository.cart.copy(cartTotal = Currency(success.total), utensilsApplied = false)
        return Result.success(Unit)
    }
}

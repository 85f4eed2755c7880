package app.cart

import app.callbacks.CartRepository
import alvotor.mobile.android.data.api.ApiResponse
import alvotor.mobile.android.data.model.ApplyGiftCardResponse
import alvotor.mobile.android.data.model.GiftCard
import alvotor.mobile.android.utils.Currency
import errors.AppException
import io.reactivex.functions.Function

/**
 * The cart's kind (4) of the app's merged function `app.mapping2.EventQueryAdapter` (still pending),
 * under the same (first, second, kind) shape: an applied gift card's answer becomes the cart's gift
 * card and new total, or a failed result (also when the card takes nothing off).
 */
class GiftCardMapper(private val first: Any, private val second: Any, private val kind: Int) :
    Function<ApiResponse<ApplyGiftCardResponse, *>, Result<GiftCard>> {

    override fun apply(response: ApiResponse<ApplyGiftCardResponse, *>): Result<GiftCard> {
        val giftCardCode = first as String
        val cartRepository = second as CartRepository
        val success = response.success
        if (response.errors != null || success == null) {
            return Result.failure(AppException.GiftCardException(null))
        }
        // A zero gift card amount is a failure even when the response has no errors.
        if (Currency(success.giftcardAmount) == Currency("0.00")) {
            return Result.failure(AppException.GiftCardException(null))
        }
        val giftCard = GiftCard(giftCardCode, Currency(success.giftcardAmount), Currency(success.balanceAfterOrder))
        cartRepository.cart = cartRepository.cart.copy(cartTotal = Currency(success.orderTotal), giftCard = giftCard)
        return Result.success(giftCard)
    }
}

package repository

import app.callbacks.CartRepository
import alvotor.mobile.android.data.model.GiftCard
import alvotor.mobile.android.data.model.LegacyCartResponse
import alvotor.mobile.android.utils.Currency
import io.reactivex.functions.Function

/**
 * Takes a loaded cart's gift card and utensils into the repository's cart (the total, count and
 * coupon are taken before it), and hands the answer on to the screen. Kind 1 is the cart screen's.
 */
class CartResultMapper(private val repository: CartRepository, private val kind: Int) :
    Function<LegacyCartResponse, LegacyCartResponse> {

    override fun apply(response: LegacyCartResponse): LegacyCartResponse {
        val totals = response.totals
        val giftCardAmount = totals.giftcard.toDoubleOrNull() ?: 0.0
        val cart = repository.cart
        val giftCard = if (giftCardAmount != 0.0) {
            GiftCard(cart.giftCard?.id ?: "", Currency(totals.giftcard), Currency(totals.remainingBalance))
        } else {
            null
        }
        repository.cart = cart.copy(giftCard = giftCard, utensilsApplied = totals.utensilsApplied == 1)
        return response
    }
}

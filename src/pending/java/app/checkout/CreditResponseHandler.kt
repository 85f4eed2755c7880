package app.checkout

import model.CreditResponse
import alvotor.mobile.android.screens.checkout.CheckoutFragment

/**
 * Deferred action that submits the full order with the stored credit response.
 */
class CreditResponseHandler(
    private val fragment: CheckoutFragment,
    private val creditResponse: CreditResponse
) : Function0<Unit> {
    override fun invoke() {
        fragment.submitFullOrder(creditResponse)
    }
}

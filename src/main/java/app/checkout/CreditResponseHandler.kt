package app.checkout

import app.json.JsonElement as CreditResponse
import alvotor.mobile.android.screens.checkout.CheckoutFragment

/**
 * Deferred action that submits the full order with the stored credit response (the answer of the
 * card check, which the checkout screen holds as JSON).
 */
class CreditResponseHandler(
    private val fragment: CheckoutFragment,
    private val creditResponse: CreditResponse
) : Function0<Unit> {
    override fun invoke() {
        fragment.submitFullOrder(creditResponse)
    }
}

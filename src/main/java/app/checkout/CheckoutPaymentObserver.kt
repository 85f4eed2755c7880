package app.checkout

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.checkout.CheckoutFragment
import app.model2.PaymentMethod

/**
 * Checkout's kind (1) of the `onChanged` of the app's merged callback `app.callbacks.ActionDispatcher`
 * (still pending), under the same (target, type) shape: the payment row shows the chosen method
 * ("Add Card" when there is none and no gift card covers the total).
 */
class CheckoutPaymentObserver(private val target: Any, private val type: Int) : Observer<PaymentMethod?> {

    override fun onChanged(value: PaymentMethod?) {
        val checkoutFragment = target as CheckoutFragment
        val label = if (value == null && !checkoutFragment.navArgs.giftCardCoversTotal) {
            "Add Card"
        } else when (value) {
            is PaymentMethod.CreditCard ->
                (if (value.nickname.isNullOrBlank()) value.type.toString() else value.nickname) + " " + value.maskedCardNumber
            is PaymentMethod.BankAccount -> "Company Account"
            is PaymentMethod.TokenPayment -> "OneCard"
            else -> "Gift Card"
        }
        checkoutFragment.binding.paymentMethodLabel.text = label
    }
}

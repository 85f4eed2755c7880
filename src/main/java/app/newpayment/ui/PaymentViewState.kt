/*
 * The three singleton states a payment screen can be in.
 */
package app.newpayment.ui

sealed class PaymentViewState {

    object Idle: PaymentViewState()
    object Loading: PaymentViewState()
    object Done: PaymentViewState()
}

package alvotor.mobile.android.screens.checkout

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import alvotor.mobile.android.R
import app.checkout.ActionCheckoutFragmentToOrderCompleteFragment

/**
 * Checkout's navigation actions (Safe Args' generated class in the original build): the payment
 * row opens the payment list, a placed order its confirmation.
 */
class CheckoutFragmentDirections private constructor() {
    companion object {
        fun actionCheckoutFragmentToPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_checkoutFragment_to_paymentListFragment)

        fun actionCheckoutFragmentToOrderCompleteFragment(response: String): NavDirections =
            ActionCheckoutFragmentToOrderCompleteFragment(response)
    }
}

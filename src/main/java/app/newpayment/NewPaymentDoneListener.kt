package app.newpayment

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import app.model2.PaymentMethod
import common.ValidationResult
import io.reactivex.functions.Consumer

/**
 * The new-payment screen's kind (2) of the app's merged listener `app.dashboard.ActionListener`
 * (still pending), under the same (target, id) shape: "Done" with a valid form hides the keyboard,
 * makes the method checkout's and returns to checkout; an invalid form's message goes to the view
 * model's errors, which the screen shows.
 */
class NewPaymentDoneListener(private val target: Any, private val id: Int) : Consumer<ValidationResult<PaymentMethod>> {

    override fun accept(result: ValidationResult<PaymentMethod>) {
        val newPaymentFragment = target as NewPaymentFragment
        val paymentMethod = result.value
        if (paymentMethod == null) {
            newPaymentFragment.viewModel.errors.value = IllegalArgumentException(result.message)
            return
        }
        (newPaymentFragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(newPaymentFragment.binding.root.windowToken, 0)
        newPaymentFragment.checkoutViewModel.selectedAddressData.value = paymentMethod
        // Returns to checkout, which stays on the back stack because inclusive is false.
        NavHostFragment.findNavController(newPaymentFragment).popBackStack(R.id.checkoutFragment, false)
    }
}

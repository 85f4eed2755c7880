package app.newpayment

import androidx.lifecycle.Observer
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import common.ValidationResult
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The new-payment screen's kinds of the app's merged callback `app.dispatch.CallbackDispatcher`
 * (its new-payment kinds are not in the tree's version), under the same (target, kind) shape: 4,
 * "Done" is dimmed while the chosen tab's form is not valid; 5, each validation result is logged.
 */
class NewPaymentResultObserver(private val target: Any, private val kind: Int) : Observer<Boolean>, Consumer<ValidationResult<*>> {

    override fun onChanged(value: Boolean) {
        (target as NewPaymentFragment).binding.doneButton.alpha = if (value) 1f else 0.5f
    }

    override fun accept(result: ValidationResult<*>) {
        Timber.d("new payment: valid=%s %s", result.isValid, result.message ?: "")
    }
}

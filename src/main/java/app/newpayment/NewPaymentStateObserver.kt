package app.newpayment

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import io.reactivex.functions.Consumer

/**
 * The new-payment screen's kinds of the app's merged callback `app.callbacks.ActionDispatcher`
 * (still pending), under the same (target, type) shape: 4, an error of the view model shown in a
 * toast (its message, else the unknown-error string); 6, the progress bar shown while saving is
 * enabled.
 */
class NewPaymentStateObserver(private val target: Any, private val type: Int) : Observer<Any?>, Consumer<Any> {

    override fun onChanged(value: Any?) {
        val newPaymentFragment = target as NewPaymentFragment
        val error = value as Throwable? ?: return
        val message = error.localizedMessage ?: newPaymentFragment.getString(R.string.errors_unknown_error)
        Toast.makeText(newPaymentFragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun accept(value: Any) {
        val newPaymentFragment = target as NewPaymentFragment
        newPaymentFragment.binding.progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
    }
}

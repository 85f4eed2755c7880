package app.newpayment

import android.view.View
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment

/**
 * The new-payment screen's kind (1) of the app's merged focus listener
 * `app.ui.listeners.DispatchingFocusListener` (still pending), under the same (target, kind)
 * shape: a single-digit month gets a leading zero when the field loses focus ("7" becomes "07").
 */
class ExpiryMonthFocusListener(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val month = (target as NewPaymentFragment).binding.expMonthField.text!!
        if (!hasFocus && month.length == 1) {
            month.insert(0, "0")
        }
    }
}

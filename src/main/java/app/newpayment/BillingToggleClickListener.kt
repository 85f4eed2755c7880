package app.newpayment

import android.view.View
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment

/**
 * The new-payment screen's kind (8) of the app's merged click listener `app.ui.ClickHandler` (still
 * pending), under the same (target, kind) shape: the billing check mark shows the billing address
 * section, refilled from the delivery profile when there is one, or hides it and clears the
 * street, city and zip.
 */
class BillingToggleClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (target as NewPaymentFragment).run {
            if (binding.billingSection.visibility == View.GONE) {
                binding.billingSection.visibility = View.VISIBLE
                session.deliveryProfile?.let {
                    bindProfile(it)
                }
            } else {
                binding.billingSection.visibility = View.GONE
                binding.addressField.setText("")
                binding.cityField.setText("")
                binding.zipField.setText("")
            }
        }
    }
}

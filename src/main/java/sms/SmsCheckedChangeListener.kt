package sms

import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm
import android.view.View
import android.widget.CompoundButton

/** The SMS choice shows the country and number fields while it is checked. */
class SmsCheckedChangeListener(private val form: OrderUpdatesForm) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        form.binding.smsUpdateAssociatedView.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}

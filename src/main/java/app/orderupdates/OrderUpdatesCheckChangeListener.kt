package app.orderupdates

import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm
import android.view.View
import android.widget.CompoundButton

/**
 * The order-update form's kind (1) of the app's merged listener `app.ui.listeners.CheckChangeListener`
 * (still pending with the new menu's chips, its kind 0), under the same (view, kind) shape: the
 * email choice shows the address it goes to while it is checked.
 */
class OrderUpdatesCheckChangeListener(private val owner: View, private val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        (owner as OrderUpdatesForm).binding.emailUpdateAssociatedView.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}

/*
 * Holds the dialog's root LinearLayout, its button and the embedded OrderUpdatesForm; the root
 * stays private and is read only through getRoot.
 */
package app.bindings

import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** View binding of `R.layout.order_updates_dialog_fragment`: the form and "Continue". */
class OrderUpdatesDialogFragmentBinding(
    private val rootView: LinearLayout,
    val continueButton: Button,
    val orderUpdatesForm: OrderUpdatesForm,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

package app.binding

import alvotor.mobile.android.views.orderupdatesform.OrderUpdatesForm
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.hbb20.CountryCodePicker

/**
 * View binding of `R.layout.order_updates_form` (the form imports it as `app.binding.OrderUpdatesBinding`,
 * a name the tree gives the tracking screen's progress binding): a radio button per channel and what each shows. */
class OrderUpdatesFormBinding(
    private val rootView: OrderUpdatesForm,
    val emailUpdateAssociatedView: TextView,
    val emailUpdateRadioButton: RadioButton,
    val noUpdateRadioButton: RadioButton,
    val pushUpdateAssociatedView: TextView,
    val pushUpdateRadioButton: RadioButton,
    val smsUpdateAssociatedView: ConstraintLayout,
    val smsUpdateCountryPicker: CountryCodePicker,
    val smsUpdateEditText: AppCompatEditText,
    val smsUpdateRadioButton: RadioButton,
) : ViewBinding {
    override fun getRoot(): OrderUpdatesForm = rootView
}

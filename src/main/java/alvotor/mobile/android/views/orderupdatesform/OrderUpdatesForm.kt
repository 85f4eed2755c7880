/*
 * Radio-group form for choosing how order updates arrive: none, push, email, or SMS with a phone
 * number. The constructor inflates the layout, resolves each child into a binding, wires the check
 * listeners, preselects email and links the number field to the country picker. selectedOption
 * maps the checked button id to an option and back, reading and writing phoneNumber through the
 * country picker for SMS. inputChanges gives the typed number as a stream when SMS is chosen.
 */
package alvotor.mobile.android.views.orderupdatesform

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.hbb20.CountryCodePicker
import app.binding.OrderUpdatesFormBinding as OrderUpdatesBinding
import app.addresslist.handlers.ActionClickListener
import app.ui.listeners.CheckChangeListener
import app.delivery.NotificationChannel2 as OrderUpdateOption
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import sms.SmsCheckedChangeListener
import alvotor.mobile.android.R
import androidx.viewbinding.ViewBindings as ViewFinder

class OrderUpdatesForm : RadioGroup {
    /**
     * Built once in the constructor from the inflated children, and every property and method
     * below reads its views through it.
     */
    val binding: OrderUpdatesBinding

    val pushAssociatedView: TextView get() = binding.pushUpdateAssociatedView

    val smsPhoneInput: AppCompatEditText get() = binding.smsUpdateEditText

    /**
     * Null unless the picker judges the country code plus typed digits a valid full number, so a
     * half-typed number gives null rather than a partial string.
     */
    var phoneNumber: String?
        get() = binding.smsUpdateCountryPicker.takeIf { it.isValidFullNumber }?.fullNumberWithPlus
        set(value) {
            if (value != null) {
                binding.smsUpdateCountryPicker.setFullNumber(value)
            } else {
                binding.smsUpdateEditText.text?.clear()
                binding.smsUpdateCountryPicker.resetToDefaultCountry()
            }
        }

    var selectedOption: OrderUpdateOption
        get() = when (checkedRadioButtonId) {
            R.id.noUpdateRadioButton -> OrderUpdateOption.None
            R.id.pushUpdateRadioButton -> OrderUpdateOption.Push
            R.id.emailUpdateRadioButton -> OrderUpdateOption.Email
            R.id.smsUpdateRadioButton -> OrderUpdateOption.Sms(phoneNumber)
            else -> throw IllegalStateException("Unimplemented order update preference state")
        }
        set(value) {
            when (value) {
                // RadioButton.toggle only checks and never unchecks, so setting the option already
                // shown leaves it checked. The group unchecks the other buttons.
                OrderUpdateOption.None -> binding.noUpdateRadioButton.toggle()
                OrderUpdateOption.Push -> binding.pushUpdateRadioButton.toggle()
                OrderUpdateOption.Email -> binding.emailUpdateRadioButton.toggle()
                is OrderUpdateOption.Sms -> {
                    // The number is written before the SMS button is checked, so phoneNumber
                    // already holds value.phone when the check fires its listener.
                    phoneNumber = value.phone
                    binding.smsUpdateRadioButton.toggle()
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attaches the layout's children to this group, which must happen before the lookups below
        // can find them.
        inflate(context, R.layout.order_updates_form, this)

        // Each required child is looked up in order; the first missing one aborts with its resource name
        fun requireChild(id: Int): View = ViewFinder.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // A missing child throws with its resource name, and a child of another view type fails
        // the cast.
        val emailUpdateAssociatedView = requireChild(R.id.emailUpdateAssociatedView) as TextView
        val emailUpdateRadioButton = requireChild(R.id.emailUpdateRadioButton) as RadioButton
        val noUpdateRadioButton = requireChild(R.id.noUpdateRadioButton) as RadioButton
        val pushUpdateAssociatedView = requireChild(R.id.pushUpdateAssociatedView) as TextView
        val pushUpdateRadioButton = requireChild(R.id.pushUpdateRadioButton) as RadioButton
        val smsUpdateAssociatedView = requireChild(R.id.smsUpdateAssociatedView) as ConstraintLayout
        val smsUpdateCountryPicker = requireChild(R.id.smsUpdateCountryPicker) as CountryCodePicker
        val smsUpdateEditText = requireChild(R.id.smsUpdateEditText) as AppCompatEditText
        val smsUpdateRadioButton = requireChild(R.id.smsUpdateRadioButton) as RadioButton
        binding = OrderUpdatesBinding(
            this,
            emailUpdateAssociatedView,
            emailUpdateRadioButton,
            noUpdateRadioButton,
            pushUpdateAssociatedView,
            pushUpdateRadioButton,
            smsUpdateAssociatedView,
            smsUpdateCountryPicker,
            smsUpdateEditText,
            smsUpdateRadioButton
        )

        binding.emailUpdateRadioButton.setOnCheckedChangeListener(CheckChangeListener(this, 1))
        binding.smsUpdateRadioButton.setOnCheckedChangeListener(SmsCheckedChangeListener(this))
        // Email is the first choice shown, and the listeners are set first so they see this check.
        check(R.id.emailUpdateRadioButton)

        // Lets the picker read the typed digits, which isValidFullNumber and fullNumberWithPlus
        // depend on.
        binding.smsUpdateCountryPicker.registerCarrierNumberEditText(binding.smsUpdateEditText)

        // Opens the system notification settings of this app
        val pushEnableIntent = Intent()
        // From API 26 the package name goes in the documented extra. Older releases get
        // app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pushEnableIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            pushEnableIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            pushEnableIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            pushEnableIntent.putExtra("app_package", context.packageName)
            pushEnableIntent.putExtra("app_uid", context.applicationInfo.uid)
        }
        binding.pushUpdateAssociatedView.setOnClickListener(ActionClickListener(context, pushEnableIntent, 4))
        val textNotificationsDisabled = context.getString(R.string.notifications_disabled)
        // The string resource is parsed as HTML. Before API 24 only the deprecated one-argument
        // form exists.
        binding.pushUpdateAssociatedView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(textNotificationsDisabled, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(textNotificationsDisabled)
        }
    }

    /**
     * Only shows the address beside the email option and does not change the selection.
     */
    fun setEmail(email: String) {
        binding.emailUpdateAssociatedView.text = email
    }

    /** What may change the choice [option] (a checked button's id): the number typed for SMS. */
    fun inputChanges(option: Any): Observable<Any> =
        if (option == R.id.smsUpdateRadioButton) binding.smsUpdateEditText.textChanges().map { it } else Observable.just(option)

    companion object {
        const val NO_VALUE = 0
    }
}

/*
 * Builds the screen for entering a new payment method and links its fields to a fragment-scoped
 * view model. On view creation it fills the address from the session's delivery profile, requests
 * the payment types once, and marks required labels with a red last character. Each field's text
 * is streamed into a view model input. Validation, save-enabled and result streams flow back to
 * dispatcher objects on the main thread. Rx subscriptions kept in the composite are cleared when
 * the view is destroyed, so the next onViewCreated can add to it again.
 */
package alvotor.mobile.android.screens.newpayment

import app.dashboard.ActionListener
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.callbacks.ActionDispatcher
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import app.core.ApiCallback
import app.core.ErrorReporter as RestService
import app.dispatch.CallbackDispatcher
import handlers.CardNumberConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.DispatchingClickListener
import app.ui.listeners.DispatchingFocusListener
import app.newpayment.ui.HiltFragment
import app.newpayment.ui.PaymentCallback
import app.newpayment.ui.ZeroPadFocusListener
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import app.binding.PaymentFormBinding as NewPaymentFragmentBinding
import alvotor.mobile.android.screens.checkout.CheckoutViewModel
import alvotor.mobile.android.utils.viewBinding
import app.ui.ClickHandler
import app.ui.ViewClickDispatcher
import app.base2.UserSession

class NewPaymentFragment : HiltFragment(R.layout.new_payment_fragment) {
    @Inject
    lateinit var session: UserSession

    /**
     * This lives on the fragment, not the view, so it outlasts onDestroyView, and a recreated view
     * does not fetch the payment types again.
     */
    var paymentTypesLoaded = false

    val binding by viewBinding(NewPaymentFragmentBinding::bind)
    val viewModel: NewPaymentViewModel by viewModels()

    /**
     * This instance is scoped to the restaurants navigation graph, so it is shared by every screen
     * in that graph, unlike viewModel, which belongs to this fragment alone.
     */
    val checkoutViewModel: CheckoutViewModel by hiltNavGraphViewModels(R.id.restaurants_nav_graph)

    /**
     * This holds only the disposables added explicitly below; the text-change subscriptions are
     * not added to it.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Colours the trailing required-field marker of a label red.
        private fun SpannableString.red() {
            // The span covers just the last character. For example, "Zip*" has length 4, giving
            // the range 3 to 4. The label must not be empty, because length 0 gives a start of -1,
            // which setSpan rejects.
            var startIndex = length - 1
            var endIndex = length
            setSpan(ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Only street, city and zip are copied. These values reach the view model later, when the
     * textChanges subscriptions below emit each field's current text as soon as they subscribe.
     */
    fun bindProfile(profile: DeliveryProfile) {
        with(binding) {
            addressField.setText(profile.street)
            cityField.setText(profile.city)
            zipField.setText(profile.zip)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBarLayout, "NEW PAYMENT METHOD")

        with(binding) {
            // With no delivery profile the fields stay empty and the billing address label is
            // hidden.
            session.deliveryProfile?.let {
                bindProfile(it)
            } ?: run {
                billingAddressLabel.visibility = View.GONE
            }
        }

        // The flag is set before the request starts, so the fetch is not repeated on a later view
        // even if this request fails.
        if (!paymentTypesLoaded) {
            paymentTypesLoaded = true

            showProgress()

            RestService.service.fetch("https://www.foodorders.example/checkout/?mode=getPaytypes")
                .enqueue(ApiCallback(PaymentCallback(this)))
        }

        // Each required label has its text re-wrapped in a SpannableString and set back, because
        // the span only shows once it is part of the text assigned to the view.
        val cardNameText = SpannableString.valueOf(binding.cardNameLabel.text).apply {
            red()
        }
        binding.cardNameLabel.text = cardNameText

        val expDateLabelText = SpannableString.valueOf(binding.expDateLabel.text).apply {
            red()
        }
        binding.expDateLabel.text = expDateLabelText

        val cardNumberLabelText = SpannableString.valueOf(binding.cardNumberLabel.text).apply {
            red()
        }
        binding.cardNumberLabel.text = cardNumberLabelText

        val cscLabelText = SpannableString.valueOf(binding.cscLabel.text).apply {
            red()
        }
        binding.cscLabel.text = cscLabelText

        val addressLabelText = SpannableString.valueOf(binding.addressLabel.text).apply {
            red()
        }
        binding.addressLabel.text = addressLabelText

        val cityLabelText = SpannableString.valueOf(binding.cityLabel.text).apply {
            red()
        }
        binding.cityLabel.text = cityLabelText

        val zipLabelText = SpannableString.valueOf(binding.zipLabel.text).apply {
            red()
        }
        binding.zipLabel.text = zipLabelText

        binding.expMonthField.onFocusChangeListener =
            DispatchingFocusListener(this, 1)
        binding.expYearField.onFocusChangeListener = ZeroPadFocusListener(this)

        viewModel.errors.observe(viewLifecycleOwner, ActionDispatcher(this, 4))

        // RxBinding's textChanges emits the field's current text on subscribe and then each edit,
        // mapped to String for the view model input.
        binding.nicknameField.textChanges().map { it.toString() }.subscribe(viewModel.nicknameInput)
        binding.cardNameField.textChanges().map { it.toString() }.subscribe(viewModel.cardHolderInput)
        binding.cardNumberField.textChanges().map { it.toString() }.subscribe(viewModel.cardNumberInput)
        binding.expMonthField.textChanges().map { it.toString() }.subscribe(viewModel.expiryMonthInput)
        binding.expYearField.textChanges().map { it.toString() }.subscribe(viewModel.expiryYearInput)
        binding.cscField.textChanges().map { it.toString() }.subscribe(viewModel.creditCvvInput)
        binding.addressField.textChanges().map { it.toString() }.subscribe(viewModel.addressInput)
        binding.cityField.textChanges().map { it.toString() }.subscribe(viewModel.creditInput)
        binding.zipField.textChanges().map { it.toString() }.subscribe(viewModel.postcodeInput)

        val autofillDisp = viewModel.cardNumberValid.subscribe(CardNumberConsumer(this, 5))
        compositeDisposable.add(autofillDisp)

        binding.companyAccountCodeField.textChanges().map { it.toString() }.subscribe(viewModel.accountNumberInput)

        // Results are moved to the main thread before the dispatcher gets them, since Android
        // views may only be touched there.
        val autofillDisp2 = viewModel.saveEnabled.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionDispatcher(this, 6))
        compositeDisposable.add(autofillDisp2)

        val autofillDisp3 = viewModel.resultEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, 5))
        compositeDisposable.add(autofillDisp3)

        binding.pidField.textChanges().map { it.toString() }.subscribe(viewModel.oneCardNumberInput)

        binding.tabCreditLabel.setOnClickListener(ClickDispatcher(this, 7))
        binding.tabInvoiceLabel.setOnClickListener(DispatchingClickListener(this, 6))
        binding.tabOnecardLabel.setOnClickListener(ViewClickDispatcher(this, 7))
        binding.billingCheckmarkLayout.setOnClickListener(ClickHandler(this, 8))

        // Clicks are paired with the newest validation result of the chosen tab; a click made
        // before it has emitted anything is dropped rather than queued.
        val billingBtnDisposable = binding.doneButton.clicks()
            .withLatestFrom(viewModel.resultEvents) { _, result -> result }
            .subscribe(ActionListener(this, 2))
        compositeDisposable.add(billingBtnDisposable)

        // Because it is tied to viewLifecycleOwner, this LiveData observer is removed on its own
        // when the view is destroyed, so it needs no disposable.
        viewModel.isFormValid.observe(viewLifecycleOwner, CallbackDispatcher(this, 4))
    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but leaves the composite usable. dispose()
        // would make it drop every later add, including those from the next onViewCreated.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}

/*
 * Runs the checkout screen, from filling in the contact and delivery fields to posting the order
 * and moving on to the order-complete screen. The view model's delivery profile and cart fill the
 * fields, map and ETA, and text changes keep the checkout button's enabled state current. A tap on
 * checkout runs a chain of steps: processPaymentMethod checks the payment with the server, an
 * order-updates dialog may be shown, and then submitFullOrder runs. submitFullOrder first hands
 * off to submitRestaurantComment, which posts the comment once per restaurant and then calls back
 * into it to post the order. These steps share the isSubmitting flag and the comment queue state,
 * so each step must finish before the next can start.
 */
package alvotor.mobile.android.screens.checkout

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.InstanceApp
import app.checkout.HiltFragmentBase as BaseFragment
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.URLEncoder
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.json.JsonElement
import timber.log.Timber as Logger
import org.json.JSONException
import org.json.JSONObject
import app.orderupdates.OrderUpdatesDialogFragment
import app.model2.PaymentMethod
import app.delivery.NotificationChannel2
import app.core.AnalyticsBootstrap as Analytics
import app.core.ErrorReporter as AppClient
import app.core.ApiCallback as ResultCallbackAdapter
import app.checkout.CheckoutFragmentArgs
import app.callbacks.ActionDispatcher
import app.ui.listeners.ClickDispatcher
import alvotor.mobile.android.R
import app.binding.OptionsBinding as CheckoutFragmentBinding
import alvotor.mobile.android.navigation.restaurants.CartViewModel
import alvotor.mobile.android.utils.Currency
import alvotor.mobile.android.utils.viewBinding

@AndroidEntryPoint
class CheckoutFragment :
    BaseFragment(R.layout.checkout_fragment) {

    val binding by viewBinding(CheckoutFragmentBinding::bind)

    val navArgs by navArgs<CheckoutFragmentArgs>()
    /**
     * Both view models are scoped to the restaurants navigation graph, so other destinations in
     * that graph share the same instances, such as the payment screen this fragment navigates to.
     */
    val checkoutViewModel by hiltNavGraphViewModels<CheckoutViewModel>(R.id.restaurants_nav_graph)
    private val cartViewModel by hiltNavGraphViewModels<CartViewModel>(R.id.restaurants_nav_graph)

    private var googleMap: GoogleMap? = null

    /**
     * Restaurant ids copied from the navigation arguments in onViewCreated. They are the source
     * list for each comment pass.
     */
    private val restIds = arrayListOf<String>()
    /**
     * Work queue for submitRestaurantComment, used from the front. submitFullOrder refills it from
     * restIds each time a comment pass starts.
     */
    private val commentRestIds = arrayListOf<String>()
    /**
     * Set to true only when the comment queue runs empty. It is never set back to false, so after
     * one full pass, later submissions skip the comments.
     */
    private var restCommentsSent = false
    /**
     * A single reentry guard shared by processPaymentMethod, submitRestaurantComment and
     * submitFullOrder. Each returns at once while it is true, and each resets it when its request
     * ends.
     */
    var isSubmitting = false
    /**
     * Holds only the order submission, so onDestroyView does not dispose it and the order can
     * still finish after the view is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the text-change subscription and the payment check. Both are cleared with the view.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * The button turns on when a selectedAddress value exists or a gift card covers the total, and
     * all three required fields are non-blank after trimming. For example, with the gift card
     * covering the total, names filled and a phone of "  ", the phone trims to empty and the
     * button stays off.
     */
    fun updateButtonStates() {
        var saveEnabled = checkoutViewModel.selectedAddress.value != null
        if (navArgs.giftCardCoversTotal) {
            saveEnabled = true
        }
        if (binding.firstNameField.text.toString().trim().isEmpty()) {
            saveEnabled = false
        }
        if (binding.lastNameField.text.toString().trim().isEmpty()) {
            saveEnabled = false
        }
        if (binding.phoneNumberField.text.toString().trim().isEmpty()) {
            saveEnabled = false
        }

        binding.checkoutButton.isEnabled = saveEnabled
        binding.checkoutButtonPriceLabel.isEnabled = saveEnabled
    }

    /**
     * Map, address and ETA are read again on every resume instead of once, so the values the view
     * model holds after returning from another destination show up.
     */
    override fun onResume() {
        super.onResume()
        updateMap();

        val deliveryProfile = checkoutViewModel.deliveryProfile
        binding.addressLabel.setText(deliveryProfile.street)
        binding.subAddressLabel.setText(deliveryProfile.cityStateZip)

        // A scheduled delivery time shows as month/day/two-digit year with 12-hour time and an
        // AM/PM marker. Without one, it shows as-soon-as-possible text; for example, an
        // etaProperty of 30 gives "ASAP (30 mins)".
        cartViewModel.cart.deliveryTime?.let {
            val parser = DateTimeFormatter.ofPattern("MM/dd/yy hh:mm a", Locale.US)
            binding.etaValueLabel.setText(it.format(parser))
        } ?: binding.etaValueLabel.setText("ASAP (" + checkoutViewModel.etaProperty.get() + " mins)")

        updateButtonStates()
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but leaves the container usable, which matters
        // because a new view may subscribe again later. It runs before super so nothing touches
        // the binding after the view is gone.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar(binding.appBarLayout, "CHECKOUT")

        // Restores the names that submitFullOrder saved into the view model, so names entered
        // earlier come back.
        binding.firstNameField.setText(checkoutViewModel.firstNameProperty.get() ?: "")
        binding.lastNameField.setText(checkoutViewModel.lastNameProperty.get() ?: "")

        val firstNameChanges = binding.firstNameField.textChanges()
        val lastNameChanges = binding.lastNameField.textChanges()
        val phoneNumberChanges = binding.phoneNumberField.textChanges()
        // RxBinding's textChanges emits the current text on subscribe, so the button state is set
        // right away and then again after any edit to any of the three fields.
        Observable.merge(firstNameChanges, lastNameChanges, phoneNumberChanges)
            .subscribe(
                {
                    updateButtonStates()
                },
                {
                    Logger.e(it)
                }
            )
            .addTo(viewDisposables)


        // The layout must hold a SupportMapFragment with id map. updateMap does nothing until the
        // callback stores the map, so whichever comes last, the callback or onResume, draws the
        // marker.
        val mapFragment1 =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment1.getMapAsync { map ->
            googleMap = map
            updateMap()
        }

        val deliveryProfile = checkoutViewModel.deliveryProfile
        // An id of -1 marks an unsaved profile; submitFullOrder sends it as "new". Both branches
        // fill the phone and unit number, but only a saved profile locks the fields.
        if (deliveryProfile.id == -1) {
            binding.phoneNumberField.setText(deliveryProfile.phone)
            binding.aptNoField.setText(deliveryProfile.unitNo)
        } else {
            binding.phoneNumberField.setText(deliveryProfile.phone)
            binding.aptNoField.setText(deliveryProfile.unitNo)

            // A saved delivery profile can't be edited here
            binding.specialInstructionsField.isEnabled = false
            binding.aptNoField.isEnabled = false
            binding.specialInstructionsField.setBackgroundColor(0xFFF1F1F1.toInt())
            binding.aptNoField.setBackgroundColor(0xFFF1F1F1.toInt())

            binding.firstNameField.isEnabled = false
            binding.lastNameField.isEnabled = false
            binding.phoneNumberField.isEnabled = false
            binding.phoneExtField.isEnabled = false
            binding.firstNameField.setBackgroundColor(0xFFF1F1F1.toInt())
            binding.lastNameField.setBackgroundColor(0xFFF1F1F1.toInt())
            binding.phoneNumberField.setBackgroundColor(0xFFF1F1F1.toInt())
            binding.phoneExtField.setBackgroundColor(0xFFF1F1F1.toInt())
        }

        // The total from the navigation arguments is shown as given, with no formatting.
        binding.checkoutButtonPriceLabel.text = navArgs.orderTotal
        restIds.addAll(navArgs.restIds)

        binding.etaLayout.setOnClickListener(ClickDispatcher(this, 5))
        // When a gift card covers the total, the payment row gets no click handler, so the payment
        // screen can't be opened.
        if (navArgs.giftCardCoversTotal) {
            binding.paymentTypeIcon.visibility = View.GONE
            binding.paymentValueLabel.text = "Gift Card"
        } else {
            binding.paymentLayout.setOnClickListener {
                findNavController().navigate(CheckoutFragmentDirections.actionCheckoutFragmentToPaymentFragment())
            }
        }
        // The selectedAddress value is passed on as the payment method. Given the rules in
        // updateButtonStates, the null branch is reached when a gift card covers the total, and it
        // skips the payment check.
        binding.checkoutButton.setOnClickListener {
            val selectedPaymentMethod = checkoutViewModel.selectedAddress.value
            if (selectedPaymentMethod != null) {
                processPaymentMethod(selectedPaymentMethod)
            } else {
                submitFullOrder(null)
            }
        }

        // The span covers only the last character, the asterisk: "FIRST NAME *" has length 12, so
        // the span is [11, 12). The other two labels repeat the same pattern.
        val titleLabelString = SpannableString("FIRST NAME *")
        val startIndex = titleLabelString.length - 1
        val length = titleLabelString.length
        titleLabelString.setSpan(ForegroundColorSpan(Color.RED), startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.firstNameLabel.text = titleLabelString
        val emailLabelString = SpannableString("LAST NAME *")
        val startIndex1 = emailLabelString.length - 1
        val length1 = emailLabelString.length
        emailLabelString.setSpan(ForegroundColorSpan(Color.RED), startIndex1, length1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.lastNameLabel.text = emailLabelString
        val genderLabelString = SpannableString("PHONE NUMBER *")
        val startIndex2 = genderLabelString.length - 1
        val length2 = genderLabelString.length
        genderLabelString.setSpan(ForegroundColorSpan(Color.RED), startIndex2, length2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.phoneNumberLabel.text = genderLabelString

        // The view model's loading state drives the progress indicator. submitFullOrder also posts
        // false to it when the order succeeds.
        checkoutViewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        // Two observers are registered on the same value: this one refreshes the button, and the
        // next forwards changes through ActionDispatcher.
        checkoutViewModel.selectedAddress.observe(viewLifecycleOwner) {
            updateButtonStates()
        }
        checkoutViewModel.selectedAddress.observe(viewLifecycleOwner, ActionDispatcher(this, 1))
    }

    // Checks the payment method with the server before the order itself is submitted.
    fun processPaymentMethod(
        paymentMethod: PaymentMethod
    ) {
        // Ignores taps while any submission step is running.
        if (isSubmitting) return

        isSubmitting = true
        hideKeyboard()

        val cartRepository = checkoutViewModel.cartRepository
        val params = mutableMapOf("mode" to "processCredit")
        // Token payments and non-default bank accounts make no request. They get an immediate
        // success with a null body, so they follow the same path as a server-checked payment.
        val request: Single<Result<JsonElement?>> =
            if (paymentMethod is PaymentMethod.TokenPayment ||
                (paymentMethod is PaymentMethod.BankAccount && !paymentMethod.isDefault)
            ) {
                // Nothing to process for these payment methods
                Single.just(Result.success<JsonElement?>(null))
            } else {
                when (paymentMethod) {
                    is PaymentMethod.CreditCard -> {
                        // A new card sends its full details, with the year prefixed: an expYear of
                        // "27" is sent as "2027". A saved card sends only its profile id, plus the
                        // cvv when needsCVV is set.
                        if (paymentMethod.id == "new") {
                            params.putAll(
                                mapOf(
                                    "paymentProfile" to "new",
                                    "cardnumber" to paymentMethod.cardNumber,
                                    "exp_month" to paymentMethod.expMonth,
                                    "exp_year" to "20" + paymentMethod.expYear,
                                    "cardname" to paymentMethod.name,
                                    "cvv" to paymentMethod.cvv,
                                    "street2" to paymentMethod.street,
                                    "zip2" to paymentMethod.zip
                                )
                            )
                        } else {
                            params["paymentProfile"] = paymentMethod.id
                            if (paymentMethod.needsCVV) {
                                params["cvv"] = paymentMethod.cvv
                            }
                        }
                    }

                    is PaymentMethod.BankAccount -> {
                        // Only default bank accounts reach this point, because of the check above.
                        params["accountcode"] = paymentMethod.nickname ?: ""
                    }

                    else -> {}
                }
                // singleOrError fails if the stream completes without an item or emits more than
                // one, and that failure ends in the network-issue toast.
                cartRepository.api.postCart(params)
                    .map { Result.success<JsonElement?>(it) }
                    .singleOrError()
            }

        // In RxJava, doOnTerminate runs before onSuccess is delivered, so isSubmitting is already
        // false when submitFullOrder is called and its guard lets it through. doOnDispose resets
        // the flag when onDestroyView clears the request.
        request
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { isSubmitting = false }
            .doOnDispose { isSubmitting = false }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    Toast.makeText(
                        this@CheckoutFragment.context
                            ?: InstanceApp.getAppContext(),
                        "There was a network issue: ${it.localizedMessage}",
                        Toast.LENGTH_LONG
                    ).show()
                },
                onSuccess = { result ->
                    result.onSuccess { response ->
                        Analytics.analytics!!.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, null)
                        // Both analytics events are logged only after the payment check has
                        // returned successfully.
                        AppsFlyerLib.getInstance().logEvent(
                            InstanceApp.getAppContext(),
                            AFInAppEventType.ADD_PAYMENT_INFO,
                            emptyMap()
                        )

                        // The dialog is shown only while the fragment is resumed. Otherwise the
                        // order goes straight on to submitFullOrder without it.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            val orderUpdatesDialog = childFragmentManager.fragmentFactory.instantiate(
                                requireActivity().classLoader,
                                OrderUpdatesDialogFragment::class.qualifiedName!!
                            ) as OrderUpdatesDialogFragment
                            // The order goes on only when the dialog is dismissed. The check
                            // response is passed along so submitFullOrder can read CVV_match from
                            // it.
                            orderUpdatesDialog.onDismissCallback = { submitFullOrder(response) }
                            orderUpdatesDialog.show(childFragmentManager, "tag")
                        } else {
                            submitFullOrder(response)
                        }
                    }.onFailure {
                        Logger.e(it)
                        val errorMessage =
                            it.localizedMessage ?: "Credit card processing error"
                        Toast.makeText(
                            this@CheckoutFragment.context
                                ?: InstanceApp.getAppContext(),
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            )
            .addTo(viewDisposables)
    }

    private fun updateMap() {
        // Returns early until getMapAsync has delivered the map.
        val googleMap1 = googleMap ?: return
        // Clearing first means repeated calls leave exactly one marker.
        googleMap1.clear()
        val deliveryProfile = checkoutViewModel.deliveryProfile
        val pickupLatlng = LatLng(deliveryProfile.lat, deliveryProfile.lng)

        googleMap1.addMarker(MarkerOptions().position(pickupLatlng))


        // Centers the delivery point at zoom level 18.
        googleMap1.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLatlng, 18f))
    }

    // Sends the comment to one restaurant per call until none are left, then submits the order.
    private fun submitRestaurantComment(orderResult: JsonElement?) {
        // An empty queue ends the pass: the flag is set before the call, so submitFullOrder skips
        // the comment step. For example, with restIds [a, b], a is posted, then b, and the third
        // call lands here. An empty restIds lands here at once.
        if (commentRestIds.size == 0) {
            restCommentsSent = true
            submitFullOrder(
                orderResult
            )
            return
        }
        // The guard comes after the empty-queue case, so the final hand-off to submitFullOrder is
        // never blocked by it.
        if (isSubmitting) return
        isSubmitting = true
        showProgress()

        // The head is removed before its request is sent. After a failure, the next checkout tap
        // refills the queue from restIds because restCommentsSent is still false, so the pass
        // starts again from the first restaurant.
        var restId = commentRestIds[0]
        commentRestIds.removeAt(0)

        var comment =
            binding.restaurantCommentField.text.toString().trim()
        try {
            // Encodes the comment so spaces, ampersands and the like can't break the query string;
            // URLEncoder turns spaces into "+". If encoding throws, the raw trimmed text is sent.
            comment = URLEncoder.encode(comment, "UTF-8")
        } catch (e: Exception) {
            Logger.e(e)
        }

        AppClient.service.get(
            "https://www.ordering.example/cart/" +
                    "?mode=restComment" +
                    "&restId=$restId" +
                    "&comment=$comment"
        ).enqueue(ResultCallbackAdapter(
            object : AppClient.ResultCallback {
                override fun onSuccess(response: String) {
                    hideProgress()
                    // The flag is reset before the next call, so the next restaurant's request
                    // passes the guard.
                    isSubmitting = false
                    try {
                        val json = JSONObject(response)
                        // A reply counts as success only when it has a "success" key and no
                        // "errors" key. Anything else stops the pass and shows a message.
                        if (!json.has("errors") && json.has("success")) {
                            submitRestaurantComment(
                                orderResult
                            )
                            return
                        }

                        // Collects each error value on its own line. A key whose value can't be
                        // read is skipped.
                        val messageBuilder = StringBuilder("")
                        if (json.has("errors")) {
                            val errors = json.getJSONObject("errors")
                            val it: Iterator<*> =
                                errors.keys()
                            while (it.hasNext()) {
                                val key = it.next() as String
                                try {
                                    messageBuilder.append("${errors.getString(key)}\n")
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // Used when the reply has no readable errors, for example when it lacks
                        // both keys.
                        if (messageBuilder.isEmpty()) {
                            messageBuilder.append("There was an issue submitting your order.")
                        }

                        Logger.d(messageBuilder.toString())
                        Toast.makeText(
                            this@CheckoutFragment.context
                                ?: InstanceApp.getAppContext(),
                            messageBuilder,
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (e: Exception) {
                        // A reply that isn't valid JSON ends up here. The flag was already reset,
                        // so the user can tap again.
                        Logger.e(e)
                        Toast.makeText(
                            this@CheckoutFragment.context
                                ?: InstanceApp.getAppContext(),
                            "There was a network issue: ${e.message}",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(e: Exception) {
                    Logger.e(e)
                    hideProgress()
                    isSubmitting = false
                    Toast.makeText(
                        this@CheckoutFragment.context
                            ?: InstanceApp.getAppContext(),
                        "There was a network issue: ${e.message}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }))
    }

    fun submitFullOrder(
        orderResult: JsonElement?
    ) {
        val comment =
            binding.restaurantCommentField.text.toString().trim()
                .length
        // A non-blank comment that has not been sent yet switches to the comment pass, which calls
        // back in here once every restaurant has been handled.
        if (comment > 0 && !restCommentsSent) {
            commentRestIds.clear()
            commentRestIds.addAll(restIds)
            submitRestaurantComment(
                orderResult
            )
            return
        }

        if (isSubmitting) return
        isSubmitting = true
        showProgress()

        // Saves the trimmed names so onViewCreated can prefill them next time.
        checkoutViewModel.run {
            firstNameProperty.set(binding.firstNameField.text.toString().trim())
            lastNameProperty.set(binding.lastNameField.text.toString().trim())
        }

        val profileFields = mutableMapOf<String, String>()
        // Only a new profile takes phone, unit number and directions from the fields. They are
        // added last, so they overwrite the same keys from deliveryProfileFields. For example, a
        // profile unit "4B" with "5" typed in sends "5", but a blank field leaves "4B".
        if (checkoutViewModel.deliveryProfile.id == -1) {
            profileFields["phone11"] = binding.phoneNumberField.text.toString().trim()
            binding.aptNoField.text.toString().trim().run {
                if (isNotEmpty()) {
                    profileFields["unitNo1"] = this
                }
            }
            binding.specialInstructionsField.text.toString().trim().run {
                if (isNotEmpty()) {
                    profileFields["spdir"] = this
                }
            }
        }

        val viewModel = checkoutViewModel
        val cartRepository = viewModel.cartRepository
        val notificationChannel = viewModel.selection
        val deliveryProfile = viewModel.deliveryProfile
        val paymentMethod = viewModel.selectedAddress.value

        val params = mutableMapOf<String, String>()
        // These names come from the session, not from the text fields saved just above.
        params["first_name"] = cartRepository.session.firstName ?: ""
        params["last_name"] = cartRepository.session.lastName ?: ""
        // The SMS phone is added only when one is set on the selection.
        params["order-update"] = notificationChannel.toResponseType().toString()
        if (notificationChannel is NotificationChannel2.Sms) {
            notificationChannel.phone?.also { phone ->
                params["orderUpdatesPhone"] = phone
            }
        }

        // A scheduled time is split into a date, a 24-hour hour and a minute. For example, 2:05 PM
        // gives dueHour "14" and dueMin "05".
        cartRepository.cart.deliveryTime.also { deliveryTime ->
            if (deliveryTime == null) {
                params["noworlater"] = "asap"
            } else {
                params["noworlater"] = "later"
                val dtf = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US)
                val dtf1 = DateTimeFormatter.ofPattern("HH", Locale.US)
                val dtf2 = DateTimeFormatter.ofPattern("mm", Locale.US)
                params["duedate"] = dtf.format(deliveryTime)
                params["dueHour"] = dtf1.format(deliveryTime)
                params["dueMin"] = dtf2.format(deliveryTime)
            }
        }

        // A saved profile is sent by its id only. A new one sends every address field.
        val deliveryProfileFields = if (deliveryProfile.id != -1) {
            mapOf("deliveryProfile" to deliveryProfile.id.toString())
        } else {
            mapOf(
                "deliveryProfile" to "new",
                "del-nickname" to deliveryProfile.nickname,
                "address1" to deliveryProfile.street,
                "unitNo1" to deliveryProfile.unitNo,
                "City1" to deliveryProfile.city,
                "State1" to deliveryProfile.state,
                "Zip1" to deliveryProfile.zip,
                "delivdesc" to deliveryProfile.description,
                "spdir" to deliveryProfile.directions,
                "phone11" to deliveryProfile.phone,
                "phoneExt" to deliveryProfile.phoneExt
            )
        }
        params.putAll(deliveryProfileFields)
        // This overwrites the profile's own nickname for every new profile.
        if (deliveryProfile.id == -1) {
            params["del-nickname"] = "My Address"
        }

        // paymentProfile is always sent. The full details are added only for a "new" method.
        if (paymentMethod != null) {
            params["paymentProfile"] = paymentMethod.id
            if (paymentMethod.id == "new") {
                if (paymentMethod is PaymentMethod.CreditCard) {
                    params.putAll(
                        mapOf(
                            "paytype" to "credit",
                            "pmt-nickname" to (paymentMethod.nickname ?: ""),
                            "cardname" to paymentMethod.name,
                            "cardtype" to paymentMethod.type.toString(),
                            "exp_month" to paymentMethod.expMonth,
                            "exp_year" to "20" + paymentMethod.expYear,
                            "cardnumber" to paymentMethod.cardNumber,
                            "street2" to paymentMethod.street,
                            "city2" to paymentMethod.city,
                            "zip2" to paymentMethod.zip
                        )
                    )
                    ((orderResult as? JsonElement.JsonObject)?.entries?.get("CVV_match") as? JsonElement.JsonNumber)
                        ?.value
                        ?.also { cvvMatch ->
                            params["CVV_match"] = cvvMatch.toInt().toString()
                        }
                } else if (paymentMethod is PaymentMethod.BankAccount) {
                    // A bank account sends its nickname as the account, and cardOnFile is added
                    // for the default account.
                    params["paytype"] = "account"
                    params["corpAccount"] = paymentMethod.nickname ?: ""
                    if (paymentMethod.isDefault) {
                        params["cardOnFile"] = "on"
                    }
                } else if (paymentMethod is PaymentMethod.TokenPayment) {
                    params["paytype"] = "studentcard"
                    params["onecard"] = paymentMethod.token
                }
            }
        }

        cartRepository.cart.giftCard?.also {
            params["giftcard"] = it.id
            // Sends "true" only when the cart total equals Currency("0.00"), and "false"
            // otherwise.
            params["giftCardCoversTotalOrder"] = (cartRepository.cart.cartTotal == Currency("0.00")).toString()
        }

        if (cartRepository.cart.utensilsApplied) {
            params["utensilsAppliedToOrder"] = "1"
        }
        // Added last so the typed values take priority; see the note on profileFields above.
        params.putAll(profileFields)

        // The loading state is posted before the switch to the main thread. The ActionDispatcher
        // step then runs on the main thread, and doFinally resets the flag and hides progress
        // after success, error or disposal.
        cartRepository.api.submitOrder(params)
            .map { Result.success(it) }
            .singleOrError()
            .doOnSuccess { viewModel.loading.postValue(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(ActionDispatcher(viewModel, 4))
            .doFinally {
                isSubmitting = false
                hideProgress()
            }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    Toast.makeText(
                        this@CheckoutFragment.context
                            ?: InstanceApp.getAppContext(),
                        "There was a network issue: ${it.localizedMessage}",
                        Toast.LENGTH_LONG
                    ).show()
                },
                onSuccess = { result ->
                    result.onSuccess {
                        // The server response, as a string, is passed to the order-complete
                        // screen.
                        val action =
                            CheckoutFragmentDirections
                                .actionCheckoutFragmentToOrderCompleteFragment(it.toString())
                        // If the fragment is not resumed, navigation waits for the next ON_RESUME.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            findNavController().navigate(action)
                        } else {
                            // Navigate once the fragment is resumed again
                            lifecycle.addObserver(object : LifecycleObserver {
                                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                                fun resume() {
                                    // The observer removes itself first, so navigation happens
                                    // only once.
                                    lifecycle.removeObserver(this)
                                    findNavController().navigate(action)
                                }
                            })
                        }
                    }.onFailure {
                        Logger.e(it)
                        // Falls back to a fixed message when the error has no localized text.
                        Toast.makeText(
                            this@CheckoutFragment.context
                                ?: InstanceApp.getAppContext(),
                            it.localizedMessage ?: "Error submitting order",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}

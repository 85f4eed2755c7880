/*
 * Holds the checkout screen's state: references to session fields, the chosen notification channel
 * and the saved payment methods, published through LiveData. Each load in init subscribes once to
 * the settings store and keeps only its first emission, because of firstOrError. A failed or empty
 * load falls back to the Email channel or to an empty list. Subscriptions go through addDisposable
 * on the base view model.
 */
package alvotor.mobile.android.screens.checkout

import app.base2.UserSession
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.delivery.NotificationChannel2 as NotificationChannel
import app.model2.PaymentMethod
import preferences.Settings
import preferences.toNotificationChannel
import preferences.toPaymentMethod
import app.callbacks.CartRepository
import alvotor.mobile.android.data.model.profile.DeliveryProfile
import alvotor.mobile.android.notifications.PushNotifications

class CheckoutViewModel(
        val cartRepository: CartRepository,
        private val settings: Settings,
        private val savedStateHandle: SavedStateHandle,
        private val pushManager: PushNotifications,
        private val session: UserSession
) : BaseViewModel() {

    /**
     * These are bound property references, so reading one returns the session's value at that
     * moment, not a copy taken at construction.
     */
    val emailProperty = session::email
    val firstNameProperty = session::firstName
    val lastNameProperty = session::lastName
    val marketProperty = session::market
    val etaProperty = session::eta

    /**
     * Stays Email until the stored channel arrives; the load replaces it at most once.
     */
    var selection: NotificationChannel = NotificationChannel.Email

    /**
     * Starts true and is cleared only by the payment-method load, whether it succeeds or fails;
     * the channel load never sets it to false.
     */
    private val loadingData = MutableLiveData(true)
    val loading: MutableLiveData<Boolean> = loadingData
    private val addressesData = MutableLiveData(emptyList<PaymentMethod>())
    val addresses: LiveData<List<PaymentMethod>> = addressesData
    // Starts as no method, so the payment row shows from the start.
    val selectedAddressData = MutableLiveData<PaymentMethod>(null)
    val selectedAddress: LiveData<PaymentMethod> = selectedAddressData

    init {
        // A store that completes without emitting makes firstOrError fail, which also ends in the
        // Email fallback. Failures in the mapping step are not logged, because they happen below
        // doOnError.
        addDisposable(
                settings.store.notificationChannel()
                        .doOnNext { Log.d("CheckoutViewModel", "Notification channel loaded") }
                        .doOnError { Log.e("CheckoutViewModel", "Failed to load notification channel", it) }
                        .map { it.toNotificationChannel() }
                        .firstOrError()
                        .doOnSubscribe { loadingData.value = true }
                        // Falls back to the default channel when nothing could be loaded
                        .onErrorReturnItem(NotificationChannel.Email)
                        .subscribeBy(onSuccess = { selection = it })
        )

        // Each stored entry is converted to a PaymentMethod. Loading turns off before an error is
        // replaced with an empty list, so the spinner stops either way.
        addDisposable(
                settings.store.paymentMethods()
                        .doOnNext { Log.d("CheckoutViewModel", "Payment methods loaded") }
                        .map { methods -> methods.map { it.toPaymentMethod() } }
                        .firstOrError()
                        // The answer comes on the HTTP client's thread; the live data are set on the main one.
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { loadingData.value = false }
                        .doOnError { loadingData.value = false }
                        .onErrorReturnItem(emptyList())
                        .subscribeBy(onSuccess = { addresses ->
                            addressesData.value = addresses
                            if (selectedAddress.value == null && addresses.isNotEmpty()) {
                                // Picks the first method only when nothing is selected yet and the
                                // list isn't empty. For example, [A, B] with no selection gives A,
                                // while an earlier pick is kept.
                                selectedAddressData.value = addresses[0]
                            }
                        })
        )

    }

    /**
     * Read from the session on every access; it throws if the session has no delivery profile.
     */
    val deliveryProfile: DeliveryProfile get() = session.deliveryProfile!!
}

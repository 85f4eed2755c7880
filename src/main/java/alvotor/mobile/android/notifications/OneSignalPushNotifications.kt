/*
 * Wires OneSignal into the app and turns its callbacks into a stream of PushState values. The
 * constructor builds the relays first and then configures OneSignal. Foreground notifications are
 * parsed into states, opened notifications become IdleState, and one shared observer reports
 * subscription and permission changes. Each new subscriber to state first receives the latest
 * state and then live ones. Separately, the push player id and the session email are combined and
 * saved to preferences whenever either of them changes.
 */
package alvotor.mobile.android.notifications

import android.content.Context
import com.jakewharton.rxrelay2.PublishRelay
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OSPermissionStateChanges
import com.onesignal.OneSignal
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import app.core.Optional
import rx.filterSome
import app.base2.UserSession
import settings.Controller

class OneSignalPushNotifications(
    session: UserSession,
    private val preferences: Controller,
    context: Context
) : PushNotifications {
    /**
     * This single observer feeds both permissionChanges and the player-id stream built in init,
     * and it is registered with OneSignal there.
     */
    private val observer = OSObserver()
    override val state: Observable<PushState>

    /**
     * Reads OneSignal's device state on every access and returns false when no device state is
     * available.
     */
    override val isSubscribed: Boolean
        get() = OneSignal.getDeviceState()?.isSubscribed ?: false

    override val permissionChanges: Observable<OSPermissionStateChanges>
        get() = observer.permissionChanges

    init {
        val disposable = CompositeDisposable()
        val receivedRelay = PublishRelay.create<OSNotificationReceivedEvent>()
        val stateRelay = PublishRelay.create<PushState>()

        // publish() shares a single subscription to stateRelay among all subscribers, and it is
        // connected at once; states emitted while no one is subscribed are simply dropped.
        val pushSubject = stateRelay.publish()
        disposable.add(pushSubject.connect())

        // the last emitted state, replayed to late subscribers
        var lastState: PushState? = null
        val subscription = pushSubject
            .doOnNext { value: PushState -> lastState = value }
            .subscribe({ }, { timber.log.Timber.e(it) })

        disposable.add(subscription)

        // A notification shown in the foreground carries a coupon (and its promotion) or an order's
        // update in its additional data; the state goes out on the main thread the view model sets it on.
        disposable.add(receivedRelay.observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
            val data = event.notification.additionalData
            // The coupon key is checked first, so a payload carrying both keys yields only the
            // subscribed state. A payload with neither key, or with no additional data, emits
            // nothing.
            if (data?.has("coupon") == true) stateRelay.accept(PushState.SubscribedState(data.getString("coupon"), data.optString("promotion_id", null)))
            else if (data?.has("order_id") == true) stateRelay.accept(PushState.ErrorState(data.getString("order_id")))
        }, { timber.log.Timber.e(it) }))

        // Each subscriber gets lastState first, if one exists, and then follows the shared stream.
        // An error on the shared stream is passed on to that subscriber.
        state = Observable.create { emitter ->
            lastState?.let { emitter.onNext(it) }
            emitter.setDisposable(pushSubject.subscribe(emitter::onNext, emitter::onError))
        }

        // Any exception during OneSignal setup is logged and swallowed, and the steps after the
        // failing call are skipped. The relays and state stay usable but receive nothing from
        // OneSignal.
        try {
            OneSignal.initWithContext(context)
            OneSignal.unsubscribeWhenNotificationsAreDisabled(true)
            // Foreground notifications are routed into receivedRelay, where the main-thread
            // subscription above parses them.
            OneSignal.setNotificationWillShowInForegroundHandler(OneSignal.OSNotificationWillShowInForegroundHandler { event ->
                receivedRelay.accept(event)
            })
            // Opening any notification, whatever its payload, resets the state to IdleState.
            OneSignal.setNotificationOpenedHandler(OneSignal.OSNotificationOpenedHandler {
                stateRelay.accept(PushState.IdleState)
            })
            // Consent is granted automatically whenever OneSignal is set to require it.
            if (OneSignal.requiresUserPrivacyConsent()) {
                OneSignal.provideUserConsent(true)
            }
            OneSignal.addSubscriptionObserver(observer)
            OneSignal.addPermissionObserver(observer)

            // Starts with the device's current user id and then follows the ids from subscribed
            // changes. Empty values are dropped and repeats are suppressed, so a re-subscribe with
            // the same id emits nothing new.
            val pushToken = observer.subscriptionChanges
                .map { Optional(it.to.userId) }
                .startWith(Optional(OneSignal.getDeviceState()?.userId))
                .filterSome()
                .distinctUntilChanged()
            // Repeats are compared on the Optional's value before empties are removed. For
            // example, the sequence email a, then empty, then email a emits a twice.
            val userId = session.email
                .distinctUntilChanged(Optional<String>::value)
                .filterSome()

            // Once both sides have emitted, the pair is saved on every change. For example, token
            // p1 with email a saves (p1, a), and a new token p2 then saves (p2, a).
            disposable.add(Observables.combineLatest(pushToken, userId)
                .subscribeOn(Schedulers.io())
                .doOnNext { (playerId, email) -> preferences.save(playerId, email) }
                .subscribe({ }, { timber.log.Timber.e(it) })
            )
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}

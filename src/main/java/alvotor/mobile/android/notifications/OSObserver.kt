/*
 * Bridges OneSignal's subscription and permission callbacks into two Rx relays that other code
 * subscribes to. Permission changes are forwarded unfiltered. Subscription changes are forwarded
 * only when the new state is subscribed, and that state's user id is then recorded as a Sentry
 * extra. The relays hold no value, so only subscribers present at the time of a callback receive
 * it.
 */
package alvotor.mobile.android.notifications

import com.jakewharton.rxrelay2.PublishRelay
import com.onesignal.OSPermissionObserver
import com.onesignal.OSPermissionStateChanges
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import io.sentry.Sentry

internal class OSObserver: OSSubscriptionObserver, OSPermissionObserver {

    val subscriptionChanges = PublishRelay.create<OSSubscriptionStateChanges>()
    val permissionChanges = PublishRelay.create<OSPermissionStateChanges>()

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges) {
        // The debug log is written only when at least one Timber tree is planted.
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.d("Subscribed for OneSignal push notifications!: $stateChanges")
        }
        // Unsubscribed transitions are dropped entirely: they reach neither the relay nor Sentry.
        if (stateChanges.to.isSubscribed) {
            subscriptionChanges.accept(stateChanges)
            Sentry.setExtra("playerId",stateChanges.to.userId)
        }
    }

    override fun onOSPermissionChanged(stateChanges: OSPermissionStateChanges) {
        permissionChanges.accept(stateChanges)
    }
}

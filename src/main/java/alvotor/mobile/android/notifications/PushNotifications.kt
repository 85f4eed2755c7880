/*
 * Contract for push support: a stream of push states, permission changes and the current
 * subscription flag.
 */
package alvotor.mobile.android.notifications

import com.onesignal.OSPermissionStateChanges
import io.reactivex.Observable

interface PushNotifications {
    val state: Observable<PushState>
    val permissionChanges: Observable<OSPermissionStateChanges>
    val isSubscribed: Boolean
}

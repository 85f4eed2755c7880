/*
 * The states a push stream can emit: subscribed with two values, idle, or error with a message.
 */
package alvotor.mobile.android.notifications

sealed class PushState {
    class SubscribedState(val playerId: String, val token: String?) : PushState()
    object IdleState : PushState()
    class ErrorState(val message: String) : PushState()
}

/*
 * Lists the ways order updates can be delivered, where only Sms carries data, and maps each case
 * to OrderUpdateResponse.UpdateMethod.
 */
package app.delivery

import alvotor.mobile.android.data.model.profile.OrderUpdateResponse

sealed class NotificationChannel2 {
    object None : NotificationChannel2()
    object Push : NotificationChannel2()
    data class Sms(val phone: String?) : NotificationChannel2()
    object Email : NotificationChannel2()

    fun toResponseType(): OrderUpdateResponse.UpdateMethod {
        return when (this) {
            None -> OrderUpdateResponse.UpdateMethod.NONE
            Push -> OrderUpdateResponse.UpdateMethod.PUSH
            is Sms -> OrderUpdateResponse.UpdateMethod.SMS
            Email -> OrderUpdateResponse.UpdateMethod.EMAIL
        }
    }
}

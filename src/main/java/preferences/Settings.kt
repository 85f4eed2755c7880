package preferences

import alvotor.mobile.android.data.model.PaymentProfileDTO
import alvotor.mobile.android.data.model.profile.OrderUpdateResponse
import api.PaymentApi
import app.core.CardBrand
import app.delivery.NotificationChannel2
import app.model2.PaymentMethod
import errors.AppException
import io.reactivex.Observable
import java.util.Locale

/** The user's checkout settings kept by the backend: the order-update channel and the payment profiles. */
class Settings(val store: Store) {

    class Store(private val api: PaymentApi) {

        fun notificationChannel(): Observable<OrderUpdateResponse> =
            api.getOrderUpdatePreference().map { it.success ?: throw AppException.ServerException(null) }

        /** The saved cards and student cards (other kinds of profile are not offered). */
        fun paymentMethods(): Observable<List<PaymentProfileDTO>> =
            api.getPaymentProfiles().map { response -> response.profiles.filter { it.paymentMethodOrNull() != null } }
    }
}

fun OrderUpdateResponse.toNotificationChannel(): NotificationChannel2 = when (updateMethod) {
    OrderUpdateResponse.UpdateMethod.EMAIL -> NotificationChannel2.Email
    OrderUpdateResponse.UpdateMethod.SMS -> NotificationChannel2.Sms(updatePhone ?: "")
    OrderUpdateResponse.UpdateMethod.PUSH -> NotificationChannel2.Push
    OrderUpdateResponse.UpdateMethod.NONE -> NotificationChannel2.None
}

fun PaymentProfileDTO.toPaymentMethod(): PaymentMethod = paymentMethodOrNull()!!

/**
 * A "credit" profile with its masked number and card type (a CVV is asked unless its status is
 * "0"), or a "studentcard" profile with its number.
 */
private fun PaymentProfileDTO.paymentMethodOrNull(): PaymentMethod? = when (type) {
    "credit" -> if (creditcardno != null && cardtype != null) {
        val brand = when (cardtype.lowercase(Locale.US)) {
            "american express" -> CardBrand.AmexCardBrand
            "discover" -> CardBrand.DiscoverCardBrand
            "mastercard" -> CardBrand.MastercardBrand
            "visa" -> CardBrand.VisaCardBrand
            else -> CardBrand.UnknownCardBrand
        }
        PaymentMethod.CreditCard(id, nickname, creditcardno, brand, CVV_match == "0", "", "", "", "", "", "", "")
    } else null
    "studentcard" -> studentcard?.let { PaymentMethod.TokenPayment(id, it) }
    else -> null
}

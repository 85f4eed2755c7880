package preferences

import alvotor.mobile.android.data.api.LegacyApiResponse
import alvotor.mobile.android.data.model.PaymentProfileDTO
import alvotor.mobile.android.data.model.PaymentProfileResponse
import alvotor.mobile.android.data.model.profile.OrderUpdateResponse
import api.PaymentApi
import app.delivery.NotificationChannel2
import app.mapping.ResultMapper
import app.mapping2.FunctionDispatcher
import app.model2.PaymentMethod
import errors.AppException
import io.reactivex.Observable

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

/** The first commit's mapping of an order-update preference (`ResultMapper` kind 14). */
fun OrderUpdateResponse.toNotificationChannel(): NotificationChannel2 =
    ResultMapper.MAPPER_14.apply(LegacyApiResponse(this, null)) as NotificationChannel2

fun PaymentProfileDTO.toPaymentMethod(): PaymentMethod = paymentMethodOrNull()!!

/**
 * A "credit" profile with its masked number and card type (a CVV is asked unless its status is
 * "0"), or a "studentcard" profile with its number: the first commit's `FunctionDispatcher` kind 10.
 */
private fun PaymentProfileDTO.paymentMethodOrNull(): PaymentMethod? =
    (FunctionDispatcher.PAYMENT_PROFILE_MAPPER.apply(PaymentProfileResponse(listOf(this))) as List<*>).firstOrNull() as PaymentMethod?

/*
 * Holds one order's tracking data decoded by kotlinx.serialization, with backend keys mapped to
 * property names and timestamps parsed by LocalDateTimeSerializer. The nullable timestamps mark
 * which delivery steps have happened, and the state getter turns them into one TrackingStatus each
 * time it is read, checking the latest step first. The other getters derive display text or expose
 * the order totals, estimate and placement time without storing anything, so they always reflect
 * the decoded fields.
 */
package alvotor.mobile.android.data.model

import app.core.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import alvotor.mobile.android.data.model.profile.DeliveryProfile

@Serializable
data class OrderTrackingResponse(
    @SerialName("cartID")
    val id: String,
    @SerialName("csrPhone")
    val csrPhone: String,
    @SerialName("ordered")
    @Serializable(with = LocalDateTimeSerializer::class)
    val timePlaced: LocalDateTime,
    @SerialName("dispatched")
    @Serializable(with = LocalDateTimeSerializer::class)
    val timeDispatched: LocalDateTime?,
    @SerialName("enroute")
    @Serializable(with = LocalDateTimeSerializer::class)
    val timeEnroute: LocalDateTime?,
    @SerialName("deliveredEst")
    @Serializable(with = LocalDateTimeSerializer::class)
    val timeDeliveryEst: LocalDateTime,
    @SerialName("laterBln")
    val laterOrder: Boolean,
    @SerialName("latedate")
    @Serializable(with = LocalDateTimeSerializer::class)
    val timeDue: LocalDateTime?,
    @SerialName("deliveryHero")
    val deliveryHero: DeliveryHero?,
    @SerialName("customerInfo")
    val customerInfo: CustomerInfo,
    @SerialName("deliveryProfile")
    val deliveryProfile: DeliveryProfile,
    @SerialName("order")
    val order: CartResponse,
    @SerialName("restaurants")
    val restaurants: List<RestaurantTracking>,
    @SerialName("deliveredActual")
    @Serializable(with = LocalDateTimeSerializer::class)
    val timeDelivered: LocalDateTime?,
) {
    /** The step the order has reached, from the times the backend gives. */
    val state: TrackingStatus
        get() = when {
            // Checks run from the latest step backwards, so a later timestamp wins even when
            // earlier ones are null: with timeDispatched null and timeDelivered set, the result is
            // Delivered with a null dispatch time.
            timeDelivered != null -> TrackingStatus.Delivered(timeDispatched, timeDelivered)
            timeEnroute != null -> TrackingStatus.EnRoute(timeEnroute, timeDeliveryEst)
            timeDispatched != null -> TrackingStatus.Dispatched(timeDispatched, timeDeliveryEst)
            // last picks the final entry in list order that has a time, not the entry with the
            // latest time: for restaurants [A at 12:05, B with none], B is skipped and A becomes
            // the step. The any check means last always finds a match and does not throw.
            restaurants.any { it.atRestTime != null } -> restaurants.last { it.atRestTime != null }
                .let { TrackingStatus.RestaurantStep(it, it.atRestTime, timeDeliveryEst) }
            // A scheduled order with no due time falls through to Placed.
            laterOrder && timeDue != null -> TrackingStatus.Scheduled(timeDue)
            else -> TrackingStatus.Placed
        }

    /** Who brings the order, once a driver has it. */
    val statusText: String
        get() = deliveryHero?.displayName ?: ""

    /** The delivery address. */
    val subtitle: String
        get() = listOf(deliveryProfile.street, deliveryProfile.unitNo).filter { it.isNotEmpty() }
            .joinToString(" ") + "\n" + deliveryProfile.cityStateZip

    /** The delivery instructions, if any. */
    val note: String?
        get() = deliveryProfile.directions.takeIf { it.isNotBlank() }

    val totals: CartTotals
        get() = order.totals

    val estimatedDeliveryTime: LocalDateTime
        get() = timeDeliveryEst

    val orderDate: LocalDateTime
        get() = timePlaced

    sealed class TrackingStatus {
        /**
         * Only Delivered counts as complete; every earlier step, including Dispatched and EnRoute,
         * reports false.
         */
        val isComplete: Boolean
            get() = this is Delivered

        object Placed: TrackingStatus()
        class Scheduled(val due: LocalDateTime) : TrackingStatus()
        class Due(val due: LocalDateTime) : TrackingStatus()
        class RestaurantStep(
            val restaurant: RestaurantTracking?,
            val readyTime: LocalDateTime?,
            val deliveryEst: LocalDateTime) : TrackingStatus()
        class Dispatched(val dispatched: LocalDateTime, val estimatedDelivery: LocalDateTime) : TrackingStatus()
        class EnRoute(val enRoute: LocalDateTime, val deliveryEst: LocalDateTime) : TrackingStatus()
        class Estimated(val estimatedDelivery: LocalDateTime) : TrackingStatus()
        class Delivered(val dispatched: LocalDateTime?, val delivered: LocalDateTime) : TrackingStatus()
    }
}

/*
 * Holds a serializable cart summary: the total, the item count, an optional coupon and gift card,
 * the utensils flag and the delivery time. Construction rejects a negative item count, and EMPTY
 * gives a zero-item default.
 */
package alvotor.mobile.android.data.model

import app.core.LocalDateTimeSerializer
import kotlinx.serialization.Serializable
import alvotor.mobile.android.utils.Currency
import java.time.LocalDateTime

@Serializable
data class Cart(
    val cartTotal: Currency,
    val totalItems: Int,
    val coupon: Coupon? = null,
    val giftCard: GiftCard? = null,
    val utensilsApplied: Boolean = false,
    @Serializable(with = LocalDateTimeSerializer::class)
    val deliveryTime: LocalDateTime? = null,
) {
    init {
        // This runs on every construction, including deserialization, so no Cart with a negative
        // count can exist.
        if (totalItems < 0) throw RuntimeException("Cart.totalItems cannot be less than 0")
    }

    override fun toString(): String {
        // giftCard and utensilsApplied are left out of this text.
        return "{ cartTotal: \"$cartTotal\", totalItems: $totalItems, coupon: $coupon, deliveryTime: $deliveryTime }"
    }

    companion object {
        val EMPTY = Cart(cartTotal = Currency(), totalItems = 0, coupon = null, giftCard = null, utensilsApplied = false, deliveryTime = null)
    }
}

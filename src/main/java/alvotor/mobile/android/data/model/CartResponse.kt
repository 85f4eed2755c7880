/*
 * Top-level cart payload that pairs the per-restaurant cart entries with overall totals.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CartResponse(
    val cart: List<CartRestaurant>,
    val totals: CartTotals
)

/*
 * Describes a full restaurant entry, with delivery and pickup flags, categories, timing, fee,
 * distance, image, blocking state and hours. Moshi generates its JSON adapter, and the nullable
 * properties are the only ones a response may omit or set to null.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Restaurant(
        val acceptsDelivery: Boolean,
        val acceptsPickup: Boolean,
        val blockedMessage: String?,
        val categories: List<String>,
        val closedMessage: String?,
        val delTime: Int,
        val featured: Boolean,
        val id: String,
        val fee: String,
        val distance: Double,
        val image: Image,
        val isBlocked: Boolean,
        val isSameHours: Boolean?,
        val name: String,
        val open: Boolean,
        val openTime: String?,
        val url: String,
        val waitTime: String,
        val hours: Hours,
        val blockedUntil: String?
)

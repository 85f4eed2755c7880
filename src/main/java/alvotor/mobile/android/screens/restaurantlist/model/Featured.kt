/*
 * Holds an order, a restIds list and a title, parsed from JSON by Moshi.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class Featured(val order: Int, val restIds: List<String>, val title: String)

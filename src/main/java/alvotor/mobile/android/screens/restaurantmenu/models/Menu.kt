/*
 * Named menu with its categories and its opening hours as plain text.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Menu(
    val name: String,
    val categories: List<Category>,
    val hours: String
)

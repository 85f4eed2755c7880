/*
 * Menu category holding its name, an optional description and its items.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val name: String,
    val description: String?,
    val items: List<Item>
)

/*
 * Titled group of item identifiers, read from and written to JSON.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedItem(
    val title: String,
    val itemIDs: List<String>
)

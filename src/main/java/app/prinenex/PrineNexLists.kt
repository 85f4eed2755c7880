package app.prinenex

import alvotor.mobile.android.screens.restaurantmenu.models.Item

/**
 * Pairs a featured title with the restaurant items shown under it.
 */
data class PrineNexLists(
    val featuredTitle: String,
    val restaurants: List<Item>,
)

/*
 * Holds the decoded restaurant list response; every field is required except pageBanner, which may
 * be null or absent.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestaurantListResponse(
    val acceptedTags: List<String>,
    val featured: List<Featured>,
    val marketHeroImage: String,
    val pageBanner: PageBanner?,
    val restaurants: List<Restaurant>,
    val tagList: List<String>,
    val titleMarket: String
)

/*
 * Holds banner text, an optional title and a url, decodable from JSON by Moshi.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageBanner(
        val copy: String,
        val title: String?,
        val url: String
)

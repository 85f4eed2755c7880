/*
 * Single menu entry with price, availability flag, image, tags and title; only description may be
 * null.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class Item(
  val id: String,
  val description: String?,
  val cost: Currency,
  val disabled: Boolean,
  val imageURL: String,
  val tags: List<String>,
  val title: String
)

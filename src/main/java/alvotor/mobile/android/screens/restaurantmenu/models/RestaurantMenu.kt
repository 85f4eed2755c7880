/*
 * Top-level restaurant data: name, optional alert, delivery time, description, featured items,
 * fee, images and menus, marked for Moshi's generated JSON adapter.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

@JsonClass(generateAdapter = true)
data class RestaurantMenu(
  val name: String,
  val alert: String?,
  val deliveryTime: String,
  val description: String,
  val featuredItems: List<FeaturedItem>,
  val fee: Currency,
  val imageURL: String,
  val logoURL: String,
  val menus: List<Menu>
)

/*
 * Holds one restaurant menu entry parsed from JSON, with wire names mapped by Moshi annotations
 * and spicy defaulting to 0 when absent. Identity rests on id alone, so equality, hashing and the
 * printed form are overridden.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Menu Item Data Class
 *
 *
 * This data class represents an item in a restaurant's menu.
 */
@JsonClass(generateAdapter = true)
data class MenuItem(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "description") val description: String?,
        @Json(name = "imageURL") val imageUrl: String?,
        @Json(name = "price") val price: Double,
        @Json(name = "glutenFree") val glutenFree: Int,
        @Json(name = "vegan") val vegan: Int,
        @Json(name = "vegetarian") val vegetarian: Int,
        @Json(name = "spicy") val spicy: Int = 0,
        @Json(name = "optionGroups") val optionGroups: List<MenuOptionGroup>?
) {

    /**
     * Only id is compared, so two items sharing an id but differing in price or option groups
     * count as equal in sets, maps and list lookups; hashCode below hashes the same id to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean = other is MenuItem && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
            "MenuItem(id=$id, name=$name, description=$description, imageURL=$imageUrl, price=$price, glutenFree=$glutenFree, vegan=$vegan, vegetarian=$vegetarian, spicy=$spicy, optionGroups=$optionGroups)"
}

/*
 * Holds one menu option parsed from JSON; selected is mutable state outside the constructor, so
 * equality, hashing and toString use only id and ignore it.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuOption(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String,
        @Json(name = "price") val price: Double?
) {

    var selected: Boolean = false

    override fun equals(other: Any?): Boolean = other is MenuOption && other.id == id

    override fun hashCode(): Int = id

    override fun toString(): String = "MenuOption(id=$id, name=$name, price=$price)"
}

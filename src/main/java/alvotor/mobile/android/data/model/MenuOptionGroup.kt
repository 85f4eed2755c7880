/*
 * Holds a group of menu options with its selection bounds and converts it into a CoreOptionGroup
 * for the cart UI. countSelected reads the mutable selected flags on its options, so its result
 * changes as options are toggled. Equality and hashing use id alone.
 */
package alvotor.mobile.android.data.model

import app.cart.ui.CoreOptionGroup
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alvotor.mobile.android.utils.Currency

/*
 * ------------------------------------------------------------------------------------------
 * MenuOptionGroup data class
 * ------------------------------------------------------------------------------------------
 */
@JsonClass(generateAdapter = true)
data class MenuOptionGroup(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String,
        @Json(name = "atLeast") val atLeast: Int,
        @Json(name = "atMost") val atMost: Int,
        @Json(name = "type") val type: Int,
        @Json(name = "required") val required: Int,
        @Json(name = "options") val options: List<MenuOption>
) {

    /**
     * Recounts on each call, so it reflects the current selected flags of the option objects in
     * the list.
     */
    fun countSelected(): Int = options.count { it.selected }

    /**
     * Ids become strings and atMost is passed before atLeast positionally; selection flags are not
     * carried over into the display group.
     */
    fun toDisplayGroup(): CoreOptionGroup =
            CoreOptionGroup(
                    id.toString(),
                    name,
                    options.map {
                        // A null option price is turned into the string 0.00 before Currency
                        // parses it, so every display option gets an amount.
                        CoreOptionGroup.CoreOption(
                                it.id.toString(),
                                it.name,
                                Currency(it.price?.toString() ?: "0.00").amount
                        )
                    },
                    atMost,
                    atLeast
            )

    /**
     * Groups with the same id are equal even if their options or bounds differ.
     */
    override fun equals(other: Any?): Boolean =
            other is MenuOptionGroup && other.id == id

    override fun hashCode(): Int = id

    override fun toString(): String =
            "MenuOptionGroup(id=$id, name=$name, atLeast=$atLeast, atMost=$atMost, type=$type, required=$required, options=$options)"
}

/*
 * Holds one cart line, with Moshi JSON names mapped onto its properties and Parcelable support
 * from Parcelize. Equality and hashing depend on the id alone.
 */
package alvotor.mobile.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LegacyCartItem(
        @Json(name = "itemid") val id: String,
        @Json(name = "item") val name: String,
        @Json(name = "price") val price: Double,
        @Json(name = "qty") var quantity: Int,
        @Json(name = "comments") var comments: String? = null,
        @Json(name = "whofor") var whofor: String? = null,
        @Json(name = "options") var options: List<LegacyCartItemOption>? = null,
        val isInCart: Boolean = true
) : Parcelable {

    /**
     * Two items with the same id but a different quantity or different options compare equal, so
     * sets and map keys keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LegacyCartItem) {
            return false
        }
        return other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object
}

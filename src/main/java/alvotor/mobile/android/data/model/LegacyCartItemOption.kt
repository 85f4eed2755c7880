/*
 * Holds one option of a cart item as read from JSON by Moshi, and can be passed between Android
 * components as a Parcelable.
 */
package alvotor.mobile.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LegacyCartItemOption(
    @Json(name = "optionid")
    val id: Int,

    @Json(name = "option")
    val name: String,

    @Json(name = "price")
    val price: Double?,

    @Json(name = "qty")
    val quantity: Int
): Parcelable {

    // Options are identified by id alone.
    override fun equals(other: Any?): Boolean {
        return other is LegacyCartItemOption && other.id == id
    }

    /**
     * Returning the id keeps hashing consistent with equals, so options that share an id collapse
     * into one set entry.
     */
    override fun hashCode(): Int {
        return id
    }

    companion object

}

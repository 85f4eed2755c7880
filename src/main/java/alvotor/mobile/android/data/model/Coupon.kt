/*
 * Describes a coupon that both kotlinx.serialization and Moshi can serialize; only name is
 * required, and toString prints the fields in a JSON-like form.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.Serializable
import alvotor.mobile.android.utils.Currency
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Serializable
data class Coupon(
    val name: String,
    val value: Currency? = null,
    val isApplied: Boolean = false,
    val addedFromPush: Boolean = false,
) {
    override fun toString() =
        "{ name: \"$name\", value: \"$value\", isApplied: $isApplied, addedFromPush: $addedFromPush }"
}

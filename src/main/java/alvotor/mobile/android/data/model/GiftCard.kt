/*
 * Gift card data class that is marked for both kotlinx serialization and Moshi adapter generation.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import alvotor.mobile.android.utils.Currency

@Serializable
@JsonClass(generateAdapter = true)
data class GiftCard(
    val id: String,
    val value: Currency,
    val remainingBalance: Currency
) {
    /**
     * Each value is wrapped in quotes using its own toString.
     */
    override fun toString() = "{ id: \"${id}\", value: \"${value}\", remainingBalance: \"${remainingBalance}\" }"
}

/*
 * Holds one chosen option of a cart item, decoded from JSON by kotlinx.serialization.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import alvotor.mobile.android.utils.Currency

/**
 * The JSON keys qty and optionid map to quantity and optionId; price may be null.
 */
@Serializable
data class CartItemOption(
    @SerialName("qty") val quantity: Int,
    val option: String,
    val price: Currency?,
    @SerialName("optionid") val optionId: String
)

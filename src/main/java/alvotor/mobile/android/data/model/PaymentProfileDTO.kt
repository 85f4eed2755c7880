package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonClass

/**
 * Moshi finds PaymentProfileDTOJsonAdapter by name. The property names are the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class PaymentProfileDTO(
    val id: String,
    val type: String,
    val nickname: String?,
    //credit card number
    val creditcardno: String?,
    //credit card type
    val cardtype: String?,
    //credit card cvv field
    val CVV_match: String,
    //input account code
    val accountcode: String?,
    //student id number
    val studentcard: String?,
)

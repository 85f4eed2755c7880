/*
 * Holds an account name, billing address and optional cardOnFile integer for JSON decoding.
 */
package alvotor.mobile.android.data.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorpAccountResponse(
    val accountName: String,
    val billingAddress: String,
    val cardOnFile: Int?,
)

/*
 * Moshi model for two required string amounts, read from the JSON keys orderTot and giftcardAmt.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveGiftCardResopnse(@Json(name = "orderTot") val orderTot : String,
                                   @Json(name = "giftcardAmt") val giftcardAmt : String)

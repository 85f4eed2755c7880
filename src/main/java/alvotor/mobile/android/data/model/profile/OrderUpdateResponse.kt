/*
 * Holds the order-update settings read from JSON: an optional phone and a required method chosen
 * from four constants.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class OrderUpdateResponse(
    val updatePhone: String?,
    val updateMethod: UpdateMethod,
) {
    enum class UpdateMethod {
        @Json(name = "email") EMAIL,
        @Json(name = "push") PUSH,
        @Json(name = "sms") SMS,
        @Json(name = "none") NONE,
        ;

        override fun toString(): String = super.toString().lowercase(Locale.ROOT)
    }
}

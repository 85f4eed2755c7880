/*
 * Maps ApplyCouponResponse to and from a JSON object with two keys, coupon and total, both read
 * and written through one Currency adapter obtained from the supplied Moshi. fromJson ignores
 * unknown keys and throws if either key is null or missing. toJson writes coupon, then total.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import alvotor.mobile.android.utils.Currency

class ApplyCouponResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApplyCouponResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("coupon", "total")

    /**
     * Both fields share this adapter, so any change to how Currency is read or written affects
     * coupon and total alike.
     */
    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter<Currency>(Currency::class.java,
            emptySet(), "couponValue")

    override fun toString(): String = "GeneratedJsonAdapter(ApplyCouponResponse)"

    override fun fromJson(reader: JsonReader): ApplyCouponResponse {
        var couponValue: Currency? = null
        var cartTotal: Currency? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For an object holding coupon, total and an extra key id, id gives -1 and is skipped,
            // leaving both fields set.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    couponValue = currencyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("couponValue", "coupon",
                            reader)
                }
                1 -> {
                    cartTotal = currencyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("cartTotal", "total", reader)
                }
            }
        }
        reader.endObject()
        // If total never appeared, cartTotal is still null and the error names cartTotal and the
        // key total.
        return ApplyCouponResponse(
            couponValue = couponValue ?: throw Util.missingProperty("couponValue",
                    "coupon", reader),
            cartTotal = cartTotal ?: throw Util.missingProperty("cartTotal", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplyCouponResponse?) {
        requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("coupon")
        currencyAdapter.toJson(writer, value.couponValue)
        writer.name("total")
        currencyAdapter.toJson(writer, value.cartTotal)
        writer.endObject()
    }
}

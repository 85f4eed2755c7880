/*
 * Moshi adapter that reads and writes RemoveCouponResponse, mapping the single JSON key total to
 * cartTotal and handing the value to whatever Currency adapter the supplied Moshi resolves.
 * fromJson scans the object once and keeps the last total it sees. It throws a JsonDataException
 * if total is null or absent, and toJson writes the same one-key object back.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import alvotor.mobile.android.utils.Currency

class RemoveCouponResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveCouponResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total")

    private val cartTotalAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
         emptySet(), "cartTotal")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RemoveCouponResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoveCouponResponse {
        var cartTotal: Currency? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, 0 for total, or -1 for any other key;
            // for {"total": ..., "promo": [1,2]} it yields 0, then -1, and the -1 branch drops the
            // whole array.
            when (reader.selectName(options)) {
                0 -> {
                    cartTotal = cartTotalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartTotal",
                        "total", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoveCouponResponse(
            cartTotal = cartTotal ?: throw Util.missingProperty("cartTotal", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoveCouponResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total")
        cartTotalAdapter.toJson(writer, value_.cartTotal)
        writer.endObject()
    }
}

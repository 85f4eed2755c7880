/*
 * Moshi adapter for RemoveItemResponse that reads the keys itemId and total into itemId and
 * cartTotal, using a String adapter for the first and the Moshi-resolved Currency adapter for the
 * second. fromJson fills nullable locals while scanning and throws a JsonDataException for a null
 * or absent key. toJson writes itemId, then total.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import alvotor.mobile.android.utils.Currency

class RemoveItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveItemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "total")

    private val stringAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(),   "itemId")

    private val cartTotalAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
        emptySet(),   "cartTotal")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RemoveItemResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoveItemResponse {
        var itemId: String? = null
        var cartTotal: Currency? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The index follows the argument order in options, 0 for itemId and 1 for total.
                // Reordering the Options.of arguments without changing these branches would swap
                // the fields.
                0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
                    "itemId", reader)
                1 -> cartTotal = cartTotalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartTotal",
                    "total", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoveItemResponse(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            cartTotal = cartTotal ?: throw Util.missingProperty("cartTotal", "total", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls wrap this adapter
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: RemoveItemResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("total")
        cartTotalAdapter.toJson(writer, value_.cartTotal)
        writer.endObject()
    }
}

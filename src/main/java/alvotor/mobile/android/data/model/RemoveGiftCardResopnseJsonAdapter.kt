/*
 * Moshi adapter for RemoveGiftCardResopnse that maps the keys orderTot and giftcardAmt onto
 * same-named non-null String properties. fromJson collects each value into a nullable local while
 * scanning the object and builds the result only once both are present. toJson writes the two keys
 * back in the fixed order orderTot, giftcardAmt.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoveGiftCardResopnseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveGiftCardResopnse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderTot", "giftcardAmt")

    /**
     * One String adapter serves both properties; the orderTot argument is only the field name
     * Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),  "orderTot")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RemoveGiftCardResopnse").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoveGiftCardResopnse {
        var orderTot: String? = null
        var giftcardAmt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the JSON does not matter:
            // {"giftcardAmt":"2.50","orderTot":"10.00","x":1} sets giftcardAmt, then orderTot,
            // then skips x. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> orderTot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTot",
                    "orderTot", reader)
                1 -> giftcardAmt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftcardAmt",
                    "giftcardAmt", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the whole object is read, so an object without
        // giftcardAmt fails with a JsonDataException that names it.
        return RemoveGiftCardResopnse(
            orderTot = orderTot ?: throw Util.missingProperty("orderTot", "orderTot", reader),
            giftcardAmt = giftcardAmt ?: throw Util.missingProperty("giftcardAmt", "giftcardAmt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoveGiftCardResopnse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("orderTot")
        stringAdapter.toJson(writer, value_.orderTot)
        writer.name("giftcardAmt")
        stringAdapter.toJson(writer, value_.giftcardAmt)
        writer.endObject()
    }
}

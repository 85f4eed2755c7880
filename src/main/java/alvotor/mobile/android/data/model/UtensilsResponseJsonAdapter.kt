/*
 * Moshi adapter for UtensilsResponse that maps the keys total and utensilsPrice onto the
 * same-named String properties through one shared String adapter. fromJson reads the whole object,
 * skipping other keys, and builds the response only when both values were seen and non-null.
 * toJson writes total, then utensilsPrice.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UtensilsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UtensilsResponse>() {
    /**
     * selectName returns 0 and 1 in this argument order, and those indices must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "utensilsPrice")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),  "total")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UtensilsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UtensilsResponse {
        var total: String? = null
        var utensilsPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The String adapter returns null for a JSON null, and that null becomes a
                // JsonDataException here, so {"total":null} fails at once rather than at the end.
                0 -> total = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                    "total", reader)
                1 -> utensilsPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utensilsPrice",
                    "utensilsPrice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays or objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UtensilsResponse(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            utensilsPrice = utensilsPrice ?: throw Util.missingProperty("utensilsPrice",
                "utensilsPrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UtensilsResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.name("utensilsPrice")
        stringAdapter.toJson(writer, value_.utensilsPrice)
        writer.endObject()
    }
}

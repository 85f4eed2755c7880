/*
 * Reads and writes LegacyCartItemOption as JSON, mapping the keys optionid, option, price and qty
 * to the model's fields. fromJson gathers each key into a nullable local and builds the model only
 * after the object ends, so key order in the JSON does not matter. toJson writes the four keys in
 * a fixed order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LegacyCartItemOptionJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyCartItemOption?>() {
    /**
     * selectName returns the index of a key in this list, so the when branches 0 to 3 must follow
     * the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionid", "option", "price", "qty")
    /**
     * This one adapter decodes both id and quantity.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(),
            "price")

    override fun fromJson(reader: JsonReader): LegacyCartItemOption {
        var id: Int? = null
        var name: String? = null
        var price: Double? = null
        var quantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value read wins, because each branch simply
            // overwrites its local.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "optionid", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "option", reader)

                // Price has no null check, so an explicit null and an absent key both leave it
                // null.
                2 -> price = doubleAdapter.fromJson(reader)
                3 -> quantity = intAdapter.fromJson(reader) ?: throw unexpectedNull("quantity", "qty", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys with
                    // structured values are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught only here, after the whole object is read; for example,
        // {"option":"x","qty":1} fails on id.
        return LegacyCartItemOption(id = id ?: throw missingProperty("id", "optionid", reader), name = name ?:
        throw missingProperty("name", "option", reader), price = price, quantity = quantity ?: throw
        missingProperty("quantity", "qty", reader))
    }

    override fun toJson(writer: JsonWriter, value: LegacyCartItemOption?) {
        if (value == null) {
            // A null value is rejected; a caller that needs to write null must use a nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionid")
        intAdapter.toJson(writer, value.id)
        writer.name("option")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("qty")
        intAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LegacyCartItemOption").append(')')
    }
}

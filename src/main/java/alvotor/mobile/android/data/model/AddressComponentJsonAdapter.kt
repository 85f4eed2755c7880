/*
 * Converts AddressComponent to and from JSON with Moshi and keeps the snake_case keys long_name,
 * short_name and types unchanged. fromJson collects values into nullable locals, skips unknown
 * keys and builds the object after the closing brace. toJson writes the three keys in a fixed
 * order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddressComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressComponent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("long_name", "short_name",
            "types")

    /**
     * One String adapter serves both name fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "long_name")

    /**
     * A parameterized List<String> type is needed because List::class.java alone carries no
     * element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "types")

    override fun toString(): String = "GeneratedJsonAdapter(AddressComponent)"

    override fun fromJson(reader: JsonReader): AddressComponent {
        var longName: String? = null
        var shortName: String? = null
        var typesList: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The branch index is the key's position in options: 0 for long_name, 1 for short_name
            // and 2 for types.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    longName = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("long_name",
                            "long_name", reader)
                }
                1 -> {
                    shortName = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("short_name",
                            "short_name", reader)
                }
                2 -> {
                    // A types value of JSON null throws, but an empty array is accepted as an
                    // empty list.
                    typesList = listOfStringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("types_", "types",
                            reader)
                }
            }
        }
        reader.endObject()
        // For input with only long_name and types, this throws a missing-property error for
        // short_name.
        return AddressComponent(
            long_name = longName ?:
                    throw Util.missingProperty("long_name", "long_name", reader),
            short_name = shortName ?:
                    throw Util.missingProperty("short_name", "short_name",
                            reader),
            types = typesList ?:
                    throw Util.missingProperty("types_", "types", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AddressComponent?) {
        // Null values aren't written; the caller must wrap this adapter with nullSafe.
        requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("long_name")
        stringAdapter.toJson(writer, value.long_name)
        writer.name("short_name")
        stringAdapter.toJson(writer, value.short_name)
        writer.name("types")
        listOfStringAdapter.toJson(writer, value.types)
        writer.endObject()
    }
}

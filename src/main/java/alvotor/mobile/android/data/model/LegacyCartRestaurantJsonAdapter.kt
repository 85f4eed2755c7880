/*
 * Reads and writes LegacyCartRestaurant as JSON, mapping restid, rest_name and menu to id, name
 * and items. fromJson collects values in any order, throws at once on an explicit null, and throws
 * after the object closes if a key never appeared. Each item in menu is decoded by the Moshi
 * adapter for LegacyCartItem. toJson writes the three keys in a fixed order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LegacyCartRestaurantJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyCartRestaurant?>() {
    /**
     * The when branches rely on the index of each name here, so adding a key means adding a
     * matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restid", "rest_name", "menu")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * The items field is read from the JSON key menu, not items.
     */
    private val listOfLegacyCartItemAdapter: JsonAdapter<List<LegacyCartItem>> =
            moshi.adapter<List<LegacyCartItem>>(Types.newParameterizedType(List::class.java,
            LegacyCartItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): LegacyCartRestaurant {
        var id: Int? = null
        var name: String? = null
        var items: List<LegacyCartItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "restid", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "rest_name", reader)

                // An empty menu array is accepted and yields a restaurant with no items.
                2 -> items = listOfLegacyCartItemAdapter.fromJson(reader) ?: throw unexpectedNull("items",
                        "menu", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both restid and rest_name are missing, only the id error is reported, because the
        // checks run in argument order.
        return LegacyCartRestaurant(id = id ?: throw missingProperty("id", "restid", reader), name = name ?: throw
                missingProperty("name", "rest_name", reader), items = items ?: throw missingProperty("items", "menu",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: LegacyCartRestaurant?) {
        // The value must be non-null, since the adapter has no null-safe path of its own.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restid")
        intAdapter.toJson(writer, value.id)
        writer.name("rest_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("menu")
        listOfLegacyCartItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LegacyCartRestaurant").append(')')
    }
}

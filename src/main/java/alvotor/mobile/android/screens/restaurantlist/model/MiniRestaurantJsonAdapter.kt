/*
 * Converts MiniRestaurant to and from a JSON object. fromJson stores each known key in a local
 * variable in whatever order the keys arrive, then checks the required ones and builds the object.
 * toJson writes all five keys in a fixed order. The string and hours adapters are fetched from the
 * Moshi instance once, at construction.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
class MiniRestaurantJsonAdapter(moshi: Moshi) : JsonAdapter<MiniRestaurant>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson must
     * keep the same order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "id", "closedMessage", "blockedMessage", "hours")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")
    /**
     * A separate nullable adapter, so that a JSON null for closedMessage or blockedMessage is
     * accepted instead of thrown.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "closedMessage")
    private val hoursAdapter: JsonAdapter<Hours> = moshi.adapter(Hours::class.java,
            emptySet(), "hours")

    override fun fromJson(reader: JsonReader): MiniRestaurant {

        var name: String? = null
        var id: String? = null
        var closedMessage: String? = null
        var blockedMessage: String? = null
        var hours: Hours? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"id":"7","extra":1} selects 1 and then -1; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null and an absent key both leave this null, so the two cannot be
                // told apart afterwards.
                2 -> closedMessage = nullableStringAdapter.fromJson(reader)
                3 -> blockedMessage = nullableStringAdapter.fromJson(reader)
                4 -> hours = hoursAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hours", "hours", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are reported here, after the whole object has been
        // consumed.
        return MiniRestaurant(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                closedMessage = closedMessage,
                blockedMessage = blockedMessage,
                hours = hours ?: throw Util.missingProperty("hours", "hours", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MiniRestaurant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        // Null messages are still passed to the writer; whether their names appear depends on the
        // writer's serializeNulls setting.
        writer.name("closedMessage")
        nullableStringAdapter.toJson(writer, value.closedMessage)
        writer.name("blockedMessage")
        nullableStringAdapter.toJson(writer, value.blockedMessage)
        writer.name("hours")
        hoursAdapter.toJson(writer, value.hours)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MiniRestaurant)"
}

/*
 * Reads and writes OpenHours as a JSON object with two required string keys, using one shared
 * string adapter for both.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
class OpenHoursJsonAdapter(moshi: Moshi) : JsonAdapter<OpenHours>() {
    /**
     * Index 0 is closeTime and 1 is openTime; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("closeTime", "openTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "closeTime")

    override fun fromJson(reader: JsonReader): OpenHours {

        var closeTime: String? = null
        var openTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here with unexpectedNull, which is a
                // different error from missingProperty for an absent key.
                0 -> closeTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("closeTime", "closeTime", reader)
                1 -> openTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("openTime", "openTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must have appeared; for example {"openTime":"9"} throws missingProperty for
        // closeTime.
        return OpenHours(
                closeTime = closeTime ?: throw Util.missingProperty("closeTime", "closeTime", reader),
                openTime = openTime ?: throw Util.missingProperty("openTime", "openTime", reader)
        )
    }

    /**
     * Refuses a null value rather than writing JSON null; callers that need null must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: OpenHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("closeTime")
        stringAdapter.toJson(writer, value.closeTime)
        writer.name("openTime")
        stringAdapter.toJson(writer, value.openTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenHours)"
}

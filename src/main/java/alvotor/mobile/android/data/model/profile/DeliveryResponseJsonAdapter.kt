/*
 * Converts DeliveryResponse, a JSON object whose profiles key holds an array of delivery profiles,
 * to and from JSON. fromJson hands the array to a list adapter built from the Moshi instance. That
 * list adapter reads each element with whatever adapter Moshi holds for DeliveryProfileDTO. toJson
 * writes the list back under the same key.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profiles")

    /**
     * Types.newParameterizedType keeps the element type List<DeliveryProfileDTO> at runtime, which
     * a plain List class would lose to erasure.
     */
    private val listAdapter: JsonAdapter<List<DeliveryProfileDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeliveryProfileDTO::class.java),
            emptySet(),
            "profiles",
        )

    override fun fromJson(reader: JsonReader): DeliveryResponse {
        var profiles: List<DeliveryProfileDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for profiles throws here. An empty array is accepted and yields an
                // empty list.
                0 -> profiles = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profiles", "profiles", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing profiles key is detected only after the whole object is read, so an empty
        // object {} fails here with a missing-property error.
        return DeliveryResponse(profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeliveryResponse?,
    ) {
        // A null response is refused. Callers that need null must wrap this adapter with
        // nullSafe().
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("profiles")
        listAdapter.toJson(writer, value.profiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeliveryResponse)"
}

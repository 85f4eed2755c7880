/*
 * Moshi adapter for Geometry that passes Location, String and Viewport values to adapters resolved
 * once from the Moshi instance. fromJson reads keys in any order, throws on an explicit null for
 * any field and skips unknown keys. All three fields must be present when the object ends. toJson
 * writes them in a fixed order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class GeometryJsonAdapter(moshi: Moshi) : JsonAdapter<Geometry>() {

    /**
     * selectName maps location to 0, location_type to 1 and viewport to 2; reordering these breaks
     * the when branches.
     */
    private val options = JsonReader.Options.of("location", "location_type", "viewport")
    private val locationAdapter: JsonAdapter<Geometry.Location>
    private val locationTypeAdapter: JsonAdapter<String>
    private val viewportAdapter: JsonAdapter<Geometry.Viewport>

    init {
        locationAdapter = moshi.adapter(Geometry.Location::class.java, emptySet(), "location")
        locationTypeAdapter = moshi.adapter(String::class.java, emptySet(), "location_type")
        viewportAdapter = moshi.adapter(Geometry.Viewport::class.java, emptySet(), "viewport")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Geometry)"
    }

    /**
     * Example: {"viewport":{...},"location":{...}} without location_type finishes the loop with
     * locationType null, so the constructor call below throws.
     */
    override fun fromJson(reader: JsonReader): Geometry {
        var location: Geometry.Location? = null
        var locationType: String? = null
        var viewport: Geometry.Viewport? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location",
                    "location",
                    reader,
                )

                1 -> locationType = locationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location_type",
                    "location_type",
                    reader,
                )

                2 -> viewport = viewportAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "viewport",
                    "viewport",
                    reader,
                )

                -1 -> {
                    // Both calls are needed because an unmatched name is still pending after
                    // selectName returns -1.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so when several fields are missing the error
        // names location first.
        return Geometry(
            location = location ?: throw Util.missingProperty(
                "location",
                "location",
                reader,
            ),
            location_type = locationType ?: throw Util.missingProperty(
                "location_type",
                "location_type",
                reader,
            ),
            viewport = viewport ?: throw Util.missingProperty(
                "viewport",
                "viewport",
                reader,
            ),
        )
    }

    /**
     * Rejects a null Geometry; nullable output needs this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Geometry?) {
        val nonNullValue = Objects.requireNonNull<Geometry>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, nonNullValue.location)
        writer.name("location_type")
        locationTypeAdapter.toJson(writer, nonNullValue.location_type)
        writer.name("viewport")
        viewportAdapter.toJson(writer, nonNullValue.viewport)
        writer.endObject()
    }
}

/*
 * Reads and writes a Geometry.Viewport as a JSON object holding two nested locations, northeast
 * and southwest. fromJson matches each name against an options table. It hands each nested object
 * to whatever adapter Moshi returns for Geometry.Location, so the corner format is decided there.
 * The Viewport is built once the object closes, and toJson writes both corners back in a fixed
 * order through the same adapter.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Geometry_ViewportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Geometry.Viewport>() {
  private val options: JsonReader.Options = JsonReader.Options.of("northeast", "southwest")

  private val locationAdapter: JsonAdapter<Geometry.Location> =
      moshi.adapter<Geometry.Location>(Geometry.Location::class.java, emptySet(), "northeast")

  public override fun fromJson(reader: JsonReader): Geometry.Viewport {
    var northeast: Geometry.Location? = null
    var southwest: Geometry.Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Fields may arrive in either order, and a repeated name overwrites the earlier value, so
        // the last occurrence wins.
        0 -> northeast = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("northeast",
            "northeast", reader)
        1 -> southwest = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("southwest",
            "southwest", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A corner absent from the JSON is only detected here, after endObject, so a missing field
    // fails even when the rest of the object parsed.
    return Geometry.Viewport(
        northeast = northeast ?: throw Util.missingProperty("northeast", "northeast", reader),
        southwest = southwest ?: throw Util.missingProperty("southwest", "southwest", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Geometry.Viewport?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("northeast")
    locationAdapter.toJson(writer, value.northeast)
    writer.name("southwest")
    locationAdapter.toJson(writer, value.southwest)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Geometry.Viewport").append(')') }
}

/*
 * Reads and writes a Geometry.Location as a JSON object with two numeric fields, lat and lng.
 * fromJson matches each name against a prebuilt options table and decodes matched values through
 * one shared double adapter. It builds the Location only after the object closes. toJson writes
 * the same two names back in a fixed order. Both fields are required on read, and a null value is
 * refused on write.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Geometry_LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Geometry.Location>() {
  /**
   * Index 0 is lat and index 1 is lng, and the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "lat")

  public override fun fromJson(reader: JsonReader): Geometry.Location {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Geometry.Location(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Geometry.Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Geometry.Location").append(')') }
}

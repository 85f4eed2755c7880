/*
 * Converts Image to and from JSON with Moshi, reading both string fields in any key order and
 * writing them alt first.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

  private val options: JsonReader.Options = JsonReader.Options.of("imageAlt", "imageUrl")

  /**
   * Both fields are strings, so this one adapter reads and writes imageAlt and imageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "imageAlt")

  override fun fromJson(reader: JsonReader): Image? {
    var imageAlt: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A JSON null for either field throws unexpectedNull immediately; unknown keys are skipped
      // below.
      0 -> imageAlt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageAlt", "imageAlt", reader)
      1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
      -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Both keys are required, so an object lacking imageUrl throws missingProperty naming it.
    return Image(imageAlt ?: throw Util.missingProperty("imageAlt", "imageAlt", reader), imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader))
  }

  override fun toJson(writer: JsonWriter, value: Image?) {
    // Writing a null Image throws unless the adapter is wrapped with nullSafe().
    value?.let {
      writer.beginObject()
      writer.name("imageAlt")
      stringAdapter.toJson(writer, it.imageAlt)
      writer.name("imageUrl")
      stringAdapter.toJson(writer, it.imageUrl)
      writer.endObject()
    } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }

  override fun toString() = "GeneratedJsonAdapter(${"Image"})"
}

/*
 * Converts Featured to and from JSON with Moshi. fromJson reads keys in any order, keeps each
 * recognised value in a local, and builds the object only after the closing brace, while toJson
 * writes the three fields in a fixed order.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeaturedJsonAdapter(moshi: Moshi) : JsonAdapter<Featured>() {

  /**
   * selectName returns a name's index in this list, so the 0, 1 and 2 branches below depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "restIds", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "order")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "restIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): Featured? {
    var order: Int? = null
    var restIds: List<String>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit JSON null for a field throws at once instead of waiting for the missing check.
      0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
      1 -> restIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restIds", "restIds", reader)
      2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
      -1 -> {
          // Unknown keys, returned as -1, are skipped together with their values, so extra fields
          // do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Each absent field throws missingProperty; if a key repeats, its last value wins.
    return Featured(order ?: throw Util.missingProperty("order", "order", reader), restIds ?: throw Util.missingProperty("restIds", "restIds", reader), title ?: throw Util.missingProperty("title", "title", reader))
  }

  override fun toJson(writer: JsonWriter, value: Featured?) {
    value?.let {
      writer.beginObject()
      writer.name("order")
      intAdapter.toJson(writer, it.order)
      writer.name("restIds")
      listOfStringAdapter.toJson(writer, it.restIds)
      writer.name("title")
      stringAdapter.toJson(writer, it.title)
      writer.endObject()
    } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }

  override fun toString() = "GeneratedJsonAdapter(${"Featured"})"
}

/*
 * Converts FeaturedItem to and from JSON through Moshi, reusing one String adapter and one
 * List<String> adapter obtained at construction. fromJson fills nullable locals for each known
 * key, skips unknown keys and builds the object after endObject, and toJson writes title and then
 * itemIDs. Both fields are required, so a null value or an absent key throws.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeaturedItemJsonAdapter(
  moshi: Moshi,
): JsonAdapter<FeaturedItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "itemIDs")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val itemIDsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "itemIDs")

  public override fun fromJson(reader: JsonReader): FeaturedItem {
    var title: String? = null
    var itemIDs: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is title and 1 is itemIDs, matching the options order; -1 means the key is unknown
      // and still unread, and if a key repeats its last value wins.
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> itemIDs = itemIDsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemIDs",
            "itemIDs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"Top","itemIDs":["a"],"x":1} skips x and returns FeaturedItem("Top",
    // ["a"]), while leaving out itemIDs makes this line throw.
    return FeaturedItem(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        itemIDs = itemIDs ?: throw Util.missingProperty("itemIDs", "itemIDs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FeaturedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("itemIDs")
    itemIDsAdapter.toJson(writer, value_.itemIDs)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeaturedItem").append(')') }
}

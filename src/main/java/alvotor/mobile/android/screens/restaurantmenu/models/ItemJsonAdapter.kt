/*
 * Converts Item to and from JSON through Moshi. Four child adapters are fetched at construction,
 * and the one named idAdapter serves every non-null String field: id, imageURL and title. fromJson
 * reads keys through the seven-entry options table into nullable locals, skipping unknown keys,
 * then builds the Item after the object closes, and toJson writes all seven fields in declaration
 * order. Every field but description is required, so a JSON null fails at once and an absent key
 * fails after the object ends.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import alvotor.mobile.android.utils.Currency

class ItemJsonAdapter(
  moshi: Moshi,
): JsonAdapter<Item>() {
  /**
   * Positions 0 to 6 in this list are the branch numbers used in fromJson, so any reordering of
   * names here needs the same change in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "cost",
      "disabled", "imageURL", "tags", "title")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val descriptionAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * How a cost is encoded and decoded depends entirely on the Currency adapter the Moshi instance
   * supplies.
   */
  private val costAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java, emptySet(),
      "cost")

  private val disabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "disabled")

  private val tagsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  public override fun fromJson(reader: JsonReader): Item {
    var id: String? = null
    var description: String? = null
    var cost: Currency? = null
    var disabled: Boolean? = null
    var imageURL: String? = null
    var tags: List<String>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key yields -1 with the name still unread, so that branch skips both the name
      // and its value.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> description = descriptionAdapter.fromJson(reader)
        2 -> cost = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
            reader)

        // A JSON null for disabled throws instead of defaulting to false.
        3 -> disabled = disabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled",
            "disabled", reader)

        // imageURL and title are plain non-null strings, so the shared String adapter reads them
        // the same way it reads id.
        4 -> imageURL = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageURL",
            "imageURL", reader)

        5 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        6 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with every field except description, say tags [] and disabled false,
    // builds an Item whose description is null, while omitting cost makes this construction throw.
    return Item(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        description = description,
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
        imageURL = imageURL ?: throw Util.missingProperty("imageURL", "imageURL", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("cost")
    costAdapter.toJson(writer, value_.cost)
    writer.name("disabled")
    disabledAdapter.toJson(writer, value_.disabled)
    writer.name("imageURL")
    idAdapter.toJson(writer, value_.imageURL)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Item").append(')') }
}

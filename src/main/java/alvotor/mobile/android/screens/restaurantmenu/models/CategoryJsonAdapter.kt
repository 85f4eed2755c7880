/*
 * Converts Category to and from JSON through Moshi. Child adapters for each field type come from
 * the given Moshi instance at construction. fromJson collects fields into nullable locals and
 * builds the Category after the object closes, and toJson writes name, description and items in
 * that order. A JSON null in name or items fails at once, while a key that never appears fails
 * only after the whole object is read.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(
  moshi: Moshi,
): JsonAdapter<Category>() {
  /**
   * selectName returns an index into this table, so the order of names here must match the
   * numbered when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "items")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val descriptionAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val itemsAdapter: JsonAdapter<List<Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): Category {
    var name: String? = null
    var description: String? = null
    var items: List<Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For a key not in the table, selectName returns -1 without consuming the name, which is why
      // that branch skips both the name and its value; a repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        1 -> description = descriptionAdapter.fromJson(reader)
        2 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"Lunch","items":[]} gives Category("Lunch", null, []), because description
    // may be absent while name and items may not.
    return Category(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Category").append(')') }
}

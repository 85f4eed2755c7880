/*
 * Converts Menu to and from JSON through Moshi. A String adapter, reused for both name and hours,
 * and a List<Category> adapter come from the Moshi instance at construction; the list adapter
 * reads each element with the Category adapter that instance provides. fromJson gathers the three
 * required fields, skipping unknown keys, and builds the Menu after the object closes, and toJson
 * writes name, categories and hours in that order.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuJsonAdapter(
  moshi: Moshi,
): JsonAdapter<Menu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "categories", "hours")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val categoriesAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  public override fun fromJson(reader: JsonReader): Menu {
    var name: String? = null
    var categories: List<Category>? = null
    var hours: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is name, 1 categories and 2 hours, matching the options order; -1 leaves the
      // unknown name unread, so both it and its value are skipped.
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        // A null here, or in name or hours, throws at once, whereas an absent key throws only when
        // the Menu is built.
        1 -> categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
            "categories", reader)

        2 -> hours = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"Dinner","categories":[],"hours":"5-10"} gives a Menu with no categories,
    // since an empty list is accepted.
    return Menu(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Menu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("hours")
    nameAdapter.toJson(writer, value_.hours)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Menu").append(')') }
}

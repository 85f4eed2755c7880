/*
 * Reads and writes MenuOption JSON, including the selected flag that the class keeps outside its
 * constructor. fromJson builds the option from id, name and price, then copies selected onto it if
 * the key was present. Because toJson writes selected too, a round trip through both methods keeps
 * the selection.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class MenuOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuOption>() {
  /**
   * selected is accepted as a key even though it is not a constructor parameter; it is applied
   * after construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "price",
      "selected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType
      , emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selected")

  override fun fromJson(reader: JsonReader): MenuOption {
    var optionId: Int? = null
    var optionName: String? = null
    var price: Double? = null
    // Null means the selected key was absent; an explicit JSON null for it throws instead.
    var selected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          optionId = intAdapter.fromJson(reader)
          if (optionId == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          optionName = stringAdapter.fromJson(reader)
          if (optionName == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        // An absent key and a JSON null both leave price null.
        2 -> price = nullableDoubleAdapter.fromJson(reader)
        3 -> {
          selected = booleanAdapter.fromJson(reader)
          if (selected == null) {
            throw Util.unexpectedNull("selected", "selected", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenuOption(
        id = optionId ?: throw Util.missingProperty("id", "id", reader),
        name = optionName ?: throw Util.missingProperty("name", "name", reader),
        price = price
    ).apply {
      // When the key is absent the property keeps its initial false; for example
      // {"id":2,"name":"Large"} yields false, and adding "selected":true yields true.
      this.selected = selected ?: this.selected
    }
  }

  override fun toJson(writer: JsonWriter, value: MenuOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value.price)
    writer.name("selected")
    // Writing selected means serialized options carry their current selection state.
    booleanAdapter.toJson(writer, value.selected)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MenuOption").append(')')
    }
}

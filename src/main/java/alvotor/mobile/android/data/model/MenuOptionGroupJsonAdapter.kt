/*
 * Reads and writes MenuOptionGroup JSON with Moshi, delegating the nested option list to a list
 * adapter from the shared Moshi instance. fromJson collects fields in any key order into nullable
 * locals, then builds the group once the object closes. Every field is required, so there is no
 * defaults mask or reflective constructor here. toJson writes the fields back in declaration
 * order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class MenuOptionGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuOptionGroup>() {
  /**
   * selectName returns a key's position in this list, which the when branches in fromJson rely on;
   * reordering it without renumbering them would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "atLeast", "atMost",
      "type", "required", "options")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfMenuOptionAdapter: JsonAdapter<List<MenuOption>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MenuOption::class.java), emptySet(), "options")

  override fun fromJson(reader: JsonReader): MenuOptionGroup {
    // Null here means the key has not been seen; an explicit JSON null for any field throws
    // unexpectedNull at once.
    var groupId: Int? = null
    var groupName: String? = null
    var atLeast: Int? = null
    var atMost: Int? = null
    var type: Int? = null
    var required: Int? = null
    var options: List<MenuOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.options is needed because the local options variable shadows the property holding the
      // key table.
      when (reader.selectName(this.options)) {
        0 -> {
          groupId = intAdapter.fromJson(reader)
          if (groupId == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          groupName = stringAdapter.fromJson(reader)
          if (groupName == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          atLeast = intAdapter.fromJson(reader)
          if (atLeast == null) {
            throw Util.unexpectedNull("atLeast", "atLeast", reader)
          }
        }
        3 -> {
          atMost = intAdapter.fromJson(reader)
          if (atMost == null) {
            throw Util.unexpectedNull("atMost", "atMost", reader)
          }
        }
        4 -> {
          type = intAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        5 -> {
          required = intAdapter.fromJson(reader)
          if (required == null) {
            throw Util.unexpectedNull("required", "required", reader)
          }
        }
        6 -> {
          options = listOfMenuOptionAdapter.fromJson(reader)
          if (options == null) {
            throw Util.unexpectedNull("options_", "options", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned, so extra keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys throw here, after the whole object is consumed; for example
    // {"id":1,"name":"Size"} fails on atLeast, the first missing argument.
    return MenuOptionGroup(
        id = groupId ?: throw Util.missingProperty("id", "id", reader),
        name = groupName ?: throw Util.missingProperty("name", "name", reader),
        atLeast = atLeast ?: throw Util.missingProperty("atLeast", "atLeast", reader),
        atMost = atMost ?: throw Util.missingProperty("atMost", "atMost", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        required = required ?: throw Util.missingProperty("required", "required", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null; callers needing nulls wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MenuOptionGroup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("atLeast")
    intAdapter.toJson(writer, value.atLeast)
    writer.name("atMost")
    intAdapter.toJson(writer, value.atMost)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("required")
    intAdapter.toJson(writer, value.required)
    writer.name("options")
    listOfMenuOptionAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  /**
   * Yields GeneratedJsonAdapter(MenuOptionGroup); 39 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MenuOptionGroup").append(')')
    }
}

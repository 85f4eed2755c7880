/*
 * Converts MenuItem to and from JSON with Moshi, using one delegate adapter per field type from
 * the shared Moshi instance, plus a list adapter for nested option groups. fromJson gathers fields
 * in any key order into nullable locals and a bitmask that records whether the defaulted spicy
 * field was seen. It then picks between the plain constructor and Kotlin's defaults constructor,
 * which it looks up reflectively once and caches. toJson writes every property back under the same
 * wire names.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class MenuItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuItem>() {
  /**
   * Each key's position here is the number matched in fromJson's when, so reordering this list
   * means renumbering those branches; imageURL is the wire name for imageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "imageURL", "price", "glutenFree", "vegan", "vegetarian", "spicy", "optionGroups")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "glutenFree")

  private val nullableListOfMenuOptionGroupAdapter:
      JsonAdapter<List<MenuOptionGroup>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MenuOptionGroup::class.java), emptySet(), "optionGroups")

  /**
   * Caches the reflectively found defaults constructor; Volatile makes a value stored by one
   * thread visible to others, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MenuItem>? = null

  override fun fromJson(reader: JsonReader): MenuItem {
    var itemId: String? = null
    var itemName: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var price: Double? = null
    var glutenFree: Int? = null
    var vegan: Int? = null
    var vegetarian: Int? = null
    var spicy: Int? = 0
    var optionGroups: List<MenuOptionGroup>? = null
    // All bits set means every defaulted parameter still needs its default; bit 8 stands for
    // spicy, the ninth constructor parameter, and is cleared only once spicy is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemId = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here with unexpectedNull, while an
          // absent key is caught only after the loop by missingProperty.
          if (itemId == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          itemName = stringAdapter.fromJson(reader)
          if (itemName == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        4 -> {
          price = doubleAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
        }
        5 -> {
          glutenFree = intAdapter.fromJson(reader)
          if (glutenFree == null) {
            throw Util.unexpectedNull("glutenFree", "glutenFree", reader)
          }
        }
        6 -> {
          vegan = intAdapter.fromJson(reader)
          if (vegan == null) {
            throw Util.unexpectedNull("vegan", "vegan", reader)
          }
        }
        7 -> {
          vegetarian = intAdapter.fromJson(reader)
          if (vegetarian == null) {
            throw Util.unexpectedNull("vegetarian", "vegetarian", reader)
          }
        }
        8 -> {
          spicy = intAdapter.fromJson(reader)
          if (spicy == null) {
            throw Util.unexpectedNull("spicy", "spicy", reader)
          }
          // Example: -1 and 0xfffffeff gives 0xfffffeff, which is every bit except bit 8.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> optionGroups = nullableListOfMenuOptionGroupAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned, so unknown keys are ignored
          // instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With a spicy key the mask equals 0xfffffeff and the ordinary constructor runs; without it
    // the mask stays -1, so the branch below has the defaults constructor apply spicy's 0.
    // Required fields throw missingProperty in either path.
    if (mask0 == 0xfffffeff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MenuItem(
          id = itemId ?: throw Util.missingProperty("id", "id", reader),
          name = itemName ?: throw Util.missingProperty("name", "name", reader),
          description = description,
          imageUrl = imageUrl,
          price = price ?: throw Util.missingProperty("price", "price", reader),
          glutenFree = glutenFree ?: throw Util.missingProperty("glutenFree", "glutenFree", reader),
          vegan = vegan ?: throw Util.missingProperty("vegan", "vegan", reader),
          vegetarian = vegetarian ?: throw Util.missingProperty("vegetarian", "vegetarian", reader),
          spicy = spicy as Int,
          optionGroups = optionGroups
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: MenuItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup lists the ten properties, then the Int mask and the marker parameter, in
          // exactly this order, otherwise getDeclaredConstructor throws NoSuchMethodException.
          this.constructorRef = it
        }
      // mask0 tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
          itemId ?: throw Util.missingProperty("id", "id", reader),
          itemName ?: throw Util.missingProperty("name", "name", reader),
          description,
          imageUrl,
          price ?: throw Util.missingProperty("price", "price", reader),
          glutenFree ?: throw Util.missingProperty("glutenFree", "glutenFree", reader),
          vegan ?: throw Util.missingProperty("vegan", "vegan", reader),
          vegetarian ?: throw Util.missingProperty("vegetarian", "vegetarian", reader),
          spicy,
          optionGroups,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws because the adapter is not null-safe itself; otherwise all ten properties
   * are written in a fixed order under the names fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value: MenuItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("price")
    doubleAdapter.toJson(writer, value.price)
    writer.name("glutenFree")
    intAdapter.toJson(writer, value.glutenFree)
    writer.name("vegan")
    intAdapter.toJson(writer, value.vegan)
    writer.name("vegetarian")
    intAdapter.toJson(writer, value.vegetarian)
    writer.name("spicy")
    intAdapter.toJson(writer, value.spicy)
    writer.name("optionGroups")
    nullableListOfMenuOptionGroupAdapter.toJson(writer, value.optionGroups)
    writer.endObject()
  }

  /**
   * Yields GeneratedJsonAdapter(MenuItem); 35 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MenuItem").append(')')
    }
}

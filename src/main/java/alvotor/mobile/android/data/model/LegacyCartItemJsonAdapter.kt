/*
 * Converts a LegacyCartItem to and from JSON using the short names itemid, item, price, qty,
 * comments, whofor, options and isInCart. fromJson reads fields in any order into locals. It
 * records in a bit mask which of the four properties with Kotlin defaults actually appeared. If
 * all four appeared, it calls the normal constructor. Otherwise it calls the defaults constructor,
 * found by reflection and cached in constructorRef, and passes the mask so that absent properties
 * take their declared defaults. toJson always writes all eight names.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LegacyCartItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegacyCartItem>() {
  /**
   * The position of each name is the index that selectName returns, so indices 0 to 7 map to id
   * through isInCart.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemid", "item", "price", "qty",
      "comments", "whofor", "options", "isInCart")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "price")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "quantity")

  /**
   * Shared by comments and whofor; unlike stringAdapter, a JSON null is accepted here and kept as
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "comments")

  private val nullableListOfLegacyCartItemOptionAdapter:
      JsonAdapter<List<LegacyCartItemOption>?> =
      moshi.adapter<List<LegacyCartItemOption>?>(Types.newParameterizedType(List::class.java,
      LegacyCartItemOption::class.java), emptySet(), "options")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isInCart")

  @Volatile
  public var constructorRef: Constructor<LegacyCartItem>? = null

  public override fun fromJson(reader: JsonReader): LegacyCartItem {
    var id: String? = null
    var name: String? = null
    var price: Double? = null
    var quantity: Int? = null
    var comments: String? = null
    var whofor: String? = null
    var options: List<LegacyCartItemOption>? = null
    // False is only a placeholder for the primitive. When isInCart is absent, its mask bit stays
    // set and the constructor supplies the declared default of true.
    var isInCart: Boolean = false
    // A cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "itemid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "item",
            reader)
        2 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        3 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "qty",
            reader)
        // Bits 0x10 through 0x80 match parameter positions 4 to 7: the defaulted comments, whofor,
        // options and isInCart. Bits 0 to 3 belong to the required parameters and are never
        // cleared.
        4 -> {
          comments = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          whofor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          options = nullableListOfLegacyCartItemOptionAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          isInCart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInCart",
              "isInCart", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with comments, whofor and options but no isInCart clears 0x10, 0x20 and 0x40.
    // That leaves mask0 equal to ~0x70, which differs from ~0xf0, so the defaults path runs and
    // isInCart becomes true.
    if (mask0 == 0xf0.inv()) {
      // Every defaulted property was present, so the primary constructor can be used.
      return LegacyCartItem(
          id = id ?: throw Util.missingProperty("id", "itemid", reader),
          name = name ?: throw Util.missingProperty("name", "item", reader),
          price = price ?: throw Util.missingProperty("price", "price", reader),
          quantity = quantity ?: throw Util.missingProperty("quantity", "qty", reader),
          comments = comments,
          whofor = whofor,
          options = options,
          isInCart = isInCart
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is called with the mask.
      val localConstructor: Constructor<LegacyCartItem> = this.constructorRef
          ?: LegacyCartItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked here, so a missing itemid throws before the constructor
      // is invoked. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "itemid", reader),
          name ?: throw Util.missingProperty("name", "item", reader),
          price ?: throw Util.missingProperty("price", "price", reader),
          quantity ?: throw Util.missingProperty("quantity", "qty", reader),
          comments,
          whofor,
          options,
          isInCart,
          mask0,
          null
      )
    }
  }

  /**
   * Every name is written in declaration order. Null comments, whofor or options are passed to
   * their nullable adapters rather than skipped here.
   */
  public override fun toJson(writer: JsonWriter, `value`: LegacyCartItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemid")
    stringAdapter.toJson(writer, value.`id`)
    writer.name("item")
    stringAdapter.toJson(writer, value.name)
    writer.name("price")
    doubleAdapter.toJson(writer, value.price)
    writer.name("qty")
    intAdapter.toJson(writer, value.quantity)
    writer.name("comments")
    nullableStringAdapter.toJson(writer, value.comments)
    writer.name("whofor")
    nullableStringAdapter.toJson(writer, value.whofor)
    writer.name("options")
    nullableListOfLegacyCartItemOptionAdapter.toJson(writer, value.options)
    writer.name("isInCart")
    booleanAdapter.toJson(writer, value.isInCart)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LegacyCartItem").append(')') }
}

/*
 * Converts Coupon to and from JSON with Moshi. fromJson matches keys by their position in options
 * and records in a bit mask which optional keys appeared. If all of them appeared, it calls the
 * primary constructor; otherwise it uses a cached reflective constructor that fills in the
 * declared defaults.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import alvotor.mobile.android.utils.Currency
import java.lang.reflect.Constructor

@Suppress("unused")
class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {

  /**
   * The order here fixes the indices 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "isApplied",
      "addedFromPush")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val valueAdapter: JsonAdapter<Currency?> = moshi.adapter(Currency::class.java, emptySet(),
      "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isApplied")

  /**
   * Volatile so that a constructor looked up on one thread is seen by other threads; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Coupon>? = null
  override fun fromJson(reader: JsonReader): Coupon {
    var name: String? = null
    var value: Currency? = null
    var isApplied: Boolean? = false
    var addedFromPush: Boolean? = false
    // Starts with all bits set, and each optional key that appears clears its own bit: value
    // clears bit 1, isApplied bit 2 and addedFromPush bit 3.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null name fails here; a name that is missing altogether fails only after the
        // object ends.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> {
          value = valueAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          isApplied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isApplied",
              "isApplied", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          addedFromPush = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedFromPush",
              "addedFromPush", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when all three optional keys are present, -1 with bits 1 to 3 cleared gives
    // 0xfffffff1, so no defaults are needed.
    if (mask == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Coupon(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          value = value,
          isApplied = isApplied!!,
          addedFromPush = addedFromPush!!
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: Coupon::class.java.getDeclaredConstructor(String::class.java, Currency::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Bits still set in mask mark the parameters that take Coupon's declared defaults, so the
    // false placeholders above are ignored; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        value,
        isApplied,
        addedFromPush,
        mask,
        null
    )
  }

  /**
   * Null coupons are rejected here; all four keys are always written, and a null value is passed
   * to valueAdapter as is.
   */
  override fun toJson(writer: JsonWriter, value: Coupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.name("isApplied")
    booleanAdapter.toJson(writer, value.isApplied)
    writer.name("addedFromPush")
    booleanAdapter.toJson(writer, value.addedFromPush)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }
}

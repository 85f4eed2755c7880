/*
 * Converts a GiftCard to and from a JSON object with an id string and two Currency amounts, value
 * and remainingBalance. fromJson collects each matched field into a local and skips unknown names.
 * It constructs the GiftCard only after the closing brace, so a missing field is reported at that
 * point. Both amounts go through one Currency adapter obtained from Moshi, so that adapter, not
 * this one, decides the JSON shape of a Currency.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import alvotor.mobile.android.utils.Currency

public class GiftCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftCard>() {
  /**
   * Option indices 0, 1 and 2 map to id, value and remainingBalance in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value",
      "remainingBalance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val currencyAdapter: JsonAdapter<Currency> =
      moshi.adapter<Currency>(Currency::class.java, emptySet(), "value")

  public override fun fromJson(reader: JsonReader): GiftCard {
    var id: String? = null
    var value: Currency? = null
    var remainingBalance: Currency? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three fields throws at once instead of waiting for
        // the missing-property check.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> value = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        2 -> remainingBalance = currencyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("remainingBalance", "remainingBalance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GiftCard(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        remainingBalance = remainingBalance ?: throw Util.missingProperty("remainingBalance",
            "remainingBalance", reader)
    )
  }

  /**
   * Names are written in the same order as the options table.
   */
  public override fun toJson(writer: JsonWriter, `value`: GiftCard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("value")
    currencyAdapter.toJson(writer, value.value)
    writer.name("remainingBalance")
    currencyAdapter.toJson(writer, value.remainingBalance)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GiftCard").append(')') }
}

/*
 * Converts between a JSON object with the keys orderTot, giftcardAmt and balanceAfterOrder and an
 * ApplyGiftCardResponse, in both directions, through Moshi. fromJson accepts the keys in any order
 * and skips unknown keys. It fails on a null value or a missing key. toJson writes all three keys
 * in a fixed order and needs a non-null value.
 */
package alvotor.mobile.android.data.model

class ApplyGiftCardResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<alvotor.mobile.android.data.model.ApplyGiftCardResponse>() {
  /**
   * selectName returns the index of a key in this list, so the order here must match the when
   * branches in fromJson: 0 is orderTot, 1 is giftcardAmt, 2 is balanceAfterOrder, and -1 is any
   * other key.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("orderTot", "giftcardAmt", "balanceAfterOrder")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "orderTot")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): alvotor.mobile.android.data.model.ApplyGiftCardResponse {
    var orderTotal: String? = null
    var giftcardAmount: String? = null
    var balanceAfterOrder: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once instead of leaving the local unset, so missingProperty later
        // fires only for a key that never appeared.
        0 -> orderTotal = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("orderTot", "orderTot", reader)
        1 -> giftcardAmount = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("giftcardAmt", "giftcardAmt", reader)
        2 -> balanceAfterOrder = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("balanceAfterOrder", "balanceAfterOrder", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped so the reader stops on the next key, not
          // inside the unknown value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run only after the loop, so the keys may arrive in any order. If a key appears
    // twice, its last value wins.
    return ApplyGiftCardResponse(
        orderTotal = orderTotal ?: throw com.squareup.moshi.internal.Util.missingProperty("orderTot", "orderTot", reader),
        giftcardAmount = giftcardAmount ?: throw com.squareup.moshi.internal.Util.missingProperty("giftcardAmt", "giftcardAmt", reader),
        balanceAfterOrder = balanceAfterOrder ?: throw com.squareup.moshi.internal.Util.missingProperty("balanceAfterOrder", "balanceAfterOrder",
            reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: alvotor.mobile.android.data.model.ApplyGiftCardResponse?) {
    // This adapter only writes non-null values, so callers that write nulls need the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderTot")
    stringAdapter.toJson(writer, value_.orderTotal)
    writer.name("giftcardAmt")
    stringAdapter.toJson(writer, value_.giftcardAmount)
    writer.name("balanceAfterOrder")
    stringAdapter.toJson(writer, value_.balanceAfterOrder)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ApplyGiftCardResponse").append(')')
    }
}

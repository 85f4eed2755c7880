/*
 * Reads and writes PaymentProfileDTO as JSON through Moshi, one key at a time. fromJson gathers
 * each known key into a local variable, skips unknown keys, and builds the DTO only after the
 * whole object is read, so missing required fields are found at the end. toJson writes the eight
 * keys in a fixed order from the value's fields.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentProfileDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentProfileDTO>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson: moving "type" ahead of "id" would swap those fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "nickname",
        "creditcardno", "cardtype", "CVV_match", "accountcode", "studentcard")

    /**
     * Used for the required keys id, type and CVV_match; the caller turns a JSON null read through
     * it into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    override fun fromJson(reader: JsonReader): PaymentProfileDTO {
        var id: String? = null
        var type: String? = null
        var nickname: String? = null
        var creditcardno: String? = null
        var cardtype: String? = null
        var CVV_match: String? = null
        var accountcode: String? = null
        var studentcard: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails at once; a repeated key overwrites the
                // earlier value, so the last one wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> nickname = nullableStringAdapter.fromJson(reader)
                3 -> creditcardno = nullableStringAdapter.fromJson(reader)
                4 -> cardtype = nullableStringAdapter.fromJson(reader)
                5 -> CVV_match = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("CVV_match",
                    "CVV_match", reader)
                6 -> accountcode = nullableStringAdapter.fromJson(reader)
                7 -> studentcard = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are reported here, after endObject, while absent
        // nullable keys simply stay null.
        return PaymentProfileDTO(id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            nickname, creditcardno, cardtype, CVV_match ?: throw
            Util.missingProperty("CVV_match", "CVV_match", reader), accountcode, studentcard)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentProfileDTO?) {
        // The adapter refuses a null value outright; wrapping it with nullSafe lets nulls be
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("creditcardno")
        nullableStringAdapter.toJson(writer, value_.creditcardno)
        writer.name("cardtype")
        nullableStringAdapter.toJson(writer, value_.cardtype)
        writer.name("CVV_match")
        stringAdapter.toJson(writer, value_.CVV_match)
        writer.name("accountcode")
        nullableStringAdapter.toJson(writer, value_.accountcode)
        writer.name("studentcard")
        nullableStringAdapter.toJson(writer, value_.studentcard)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentProfileDTO)"
}

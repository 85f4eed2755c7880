/*
 * Converts CorpAccountResponse to and from JSON keyed accountName, billingAddress and cardOnFile.
 * fromJson collects the values in any key order and ignores other keys. It requires both strings
 * but lets cardOnFile be absent or null. toJson always writes all three keys, passing a null
 * cardOnFile on to its adapter.
 */
package alvotor.mobile.android.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CorpAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CorpAccountResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountName",
        "billingAddress",
        "cardOnFile",
    )

    /**
     * This one String adapter serves both accountName and billingAddress.
     */
    private val accountNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountName")
    /**
     * Built for the boxed Integer type so that a JSON null can be read into the nullable Int.
     */
    private val cardOnFileAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cardOnFile")

    override fun fromJson(reader: JsonReader): CorpAccountResponse {
        reader.beginObject()
        var accountName: String? = null
        var billingAddress: String? = null
        var cardOnFile: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountName = accountNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountName", "accountName", reader)
                1 -> billingAddress = accountNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("billingAddress", "billingAddress", reader)
                // No null check here, so a missing cardOnFile and an explicit null both end as
                // null and cannot be told apart afterwards.
                2 -> cardOnFile = cardOnFileAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the two strings are checked, and a null at this point means the key never appeared,
        // since explicit nulls already threw inside the loop.
        if (accountName == null) throw Util.missingProperty("accountName", "accountName", reader)
        if (billingAddress == null) throw Util.missingProperty("billingAddress", "billingAddress", reader)

        return CorpAccountResponse(
            accountName = accountName,
            billingAddress = billingAddress,
            cardOnFile = cardOnFile,
        )
    }

    override fun toJson(writer: JsonWriter, value: CorpAccountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountName")
        accountNameAdapter.toJson(writer, value.accountName)
        writer.name("billingAddress")
        accountNameAdapter.toJson(writer, value.billingAddress)
        writer.name("cardOnFile")
        cardOnFileAdapter.toJson(writer, value.cardOnFile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CorpAccountResponse)"
}

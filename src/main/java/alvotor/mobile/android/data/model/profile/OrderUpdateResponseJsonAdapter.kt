/*
 * Reads and writes OrderUpdateResponse as a JSON object with two keys. updatePhone may be missing
 * or null, while updateMethod must be present and non-null. The enum adapter that Moshi supplies
 * turns the updateMethod string into an UpdateMethod constant by matching the lowercase @Json
 * names. Unknown keys are skipped.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderUpdateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderUpdateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updatePhone", "updateMethod")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "updatePhone")

    private val updateMethodAdapter: JsonAdapter<OrderUpdateResponse.UpdateMethod> =
        moshi.adapter(OrderUpdateResponse.UpdateMethod::class.java, emptySet(), "updateMethod")

    override fun fromJson(reader: JsonReader): OrderUpdateResponse {
        var updatePhone: String? = null
        var updateMethod: OrderUpdateResponse.UpdateMethod? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> updatePhone = stringAdapter.fromJson(reader)
                // A JSON null throws here. A string such as "sms" becomes SMS, and a string that
                // matches no @Json name makes the enum adapter throw.
                1 -> updateMethod = updateMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateMethod", "updateMethod", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing updateMethod is detected only after the object is read, so {} fails, while
        // {"updateMethod": "none"} succeeds with updatePhone null.
        return OrderUpdateResponse(
            updatePhone = updatePhone,
            updateMethod = updateMethod ?: throw Util.missingProperty("updateMethod", "updateMethod", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderUpdateResponse?,
    ) {
        // A null response is refused. Callers that need null must wrap this adapter with
        // nullSafe().
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("updatePhone")
        // updatePhone goes through the String adapter even when it is null, and updateMethod is
        // written back as its @Json name.
        stringAdapter.toJson(writer, value.updatePhone)
        writer.name("updateMethod")
        updateMethodAdapter.toJson(writer, value.updateMethod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderUpdateResponse)"
}

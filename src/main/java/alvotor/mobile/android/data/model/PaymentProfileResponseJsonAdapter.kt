/*
 * Reads and writes PaymentProfileResponse as a JSON object whose only known key is profiles,
 * handing each list element to the Moshi adapter for PaymentProfileDTO. Other keys are skipped on
 * reading.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profiles")

    /**
     * Built from a parameterized List type so Moshi supplies a list adapter that decodes each
     * element with the PaymentProfileDTO adapter.
     */
    private val profilesAdapter: JsonAdapter<List<PaymentProfileDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentProfileDTO::class.java),
            emptySet(), "profiles")

    override fun fromJson(reader: JsonReader): PaymentProfileResponse {
        var profiles: List<PaymentProfileDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null profiles value throws immediately, while an empty array is accepted and
                // yields an empty list.
                0 -> profiles = profilesAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("profiles", "profiles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object lacks profiles entirely, building the response fails here instead of
        // returning an empty list.
        return PaymentProfileResponse(profiles ?: throw Util.missingProperty("profiles", "profiles",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: PaymentProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profiles")
        profilesAdapter.toJson(writer, value_.profiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentProfileResponse)"
}

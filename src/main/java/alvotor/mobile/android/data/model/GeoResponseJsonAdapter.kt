/*
 * Reads and writes GeoResponse objects with Moshi by handing each field to an adapter fetched once
 * from the Moshi instance at construction. fromJson walks the object's keys and matches them
 * against a fixed option table. It keeps the last value seen per key and builds the model only
 * after the closing brace, so required fields are checked once the whole object has been read.
 * toJson emits the three keys in a fixed order.
 */
package alvotor.mobile.android.data.model

import com.google.android.libraries.places.api.model.Place
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class GeoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeoResponse>() {

    /**
     * Index order matters: selectName returns 0 for results, 1 for status and 2 for error_message,
     * matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "results",
        "status", "error_message",
    )

    private val resultsAdapter: JsonAdapter<List<Place>>
    private val statusAdapter: JsonAdapter<GeoResponse.Status>
    private val errorMessageAdapter: JsonAdapter<String?>

    init {
        val resultsType = Types.newParameterizedType(
            List::class.java,
            Place::class.java,
        )
        resultsAdapter = moshi.adapter(
            resultsType,
            emptySet(),
            "results",
        )
        statusAdapter = moshi.adapter(
            GeoResponse.Status::class.java,
            emptySet(),
            "status",
        )
        errorMessageAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "error_message",
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GeoResponse)"
    }

    /**
     * Example: {"status":"OK","results":[],"x":1} sets status to OK and results to an empty list,
     * skips x, and leaves errorMessage null.
     */
    override fun fromJson(reader: JsonReader): GeoResponse {
        var results: List<Place>? = null
        var status: GeoResponse.Status? = null
        var errorMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = resultsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "results",
                            "results",
                            reader,
                        )
                }

                1 -> {
                    status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "status",
                            "status",
                            reader,
                        )
                }

                // There is no null check here, so an explicit JSON null and an absent key both
                // leave the message null.
                2 -> {
                    errorMessage = errorMessageAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws here for results and
        // status.
        return GeoResponse(
            results = results ?: throw Util.missingProperty(
                "results",
                "results",
                reader,
            ),
            status = status ?: throw Util.missingProperty(
                "status",
                "status",
                reader,
            ),
            error_message = errorMessage,
        )
    }

    /**
     * A null value is rejected up front; callers needing nullable output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GeoResponse?) {
        val nonNullValue = Objects.requireNonNull<GeoResponse>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, nonNullValue.results)
        writer.name("status")
        statusAdapter.toJson(writer, nonNullValue.status)
        writer.name("error_message")
        errorMessageAdapter.toJson(writer, nonNullValue.error_message)
        writer.endObject()
    }
}

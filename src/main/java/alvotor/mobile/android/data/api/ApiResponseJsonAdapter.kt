/*
 * Reads and writes ApiResponse objects with Moshi, passing each field to an adapter resolved from
 * the two type arguments given at construction. Reading accepts the keys in any order, leaves
 * absent ones null and skips unknown ones. Writing always emits both keys.
 */
package alvotor.mobile.android.data.api

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiResponseJsonAdapter<SuccessType, ErrorType>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ApiResponse<SuccessType, ErrorType>>() {
    init {
        // types[0] is the success type and types[1] the error type, so any other count is rejected
        // before either adapter is looked up.
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables [SuccessType, ErrorType], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("success", "errors")

    private val successAdapter: JsonAdapter<SuccessType> = moshi.adapter(types[0], emptySet(),
        "success")

    private val errorsAdapter: JsonAdapter<ErrorType> = moshi.adapter(types[1], emptySet(),
        "errors")

    override fun fromJson(reader: JsonReader): ApiResponse<SuccessType, ErrorType> {
        reader.beginObject()
        var success: SuccessType? = null
        var errors: ErrorType? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for success, 1 for errors) or -1
            // when the key matches neither.
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader)
                1 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse(success, errors)
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<SuccessType, ErrorType>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append("(").append("ApiResponse").append(")")
    }
}

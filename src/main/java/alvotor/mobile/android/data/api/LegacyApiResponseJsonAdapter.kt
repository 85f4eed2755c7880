/*
 * Reads and writes LegacyApiResponse with Moshi. The success field uses an adapter for the single
 * type argument, while errors is always read as a map from string to string. Keys may arrive in
 * any order, missing ones stay null, and unknown ones are skipped along with their values.
 */
package alvotor.mobile.android.data.api

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class LegacyApiResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<LegacyApiResponse<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("success", "errors")

  private val successAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),
      "success")

  /**
   * The map type is built with Types.newParameterizedType because Map::class.java alone would lose
   * its String key and value types.
   */
  private val errorsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "errors")

  override fun fromJson(reader: JsonReader): LegacyApiResponse<T> {
    reader.beginObject()
    var success: T? = null
    var errors: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = successAdapter.fromJson(reader)
        1 -> errors = errorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well as the name, so that the next selectName sees a key
          // rather than the unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LegacyApiResponse(success, errors)
  }

  override fun toJson(writer: JsonWriter, value: LegacyApiResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    // Both keys are written even when a field is null.
    successAdapter.toJson(writer, value.success)
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter").append("(").append("LegacyApiResponse").append(")")
  }
}

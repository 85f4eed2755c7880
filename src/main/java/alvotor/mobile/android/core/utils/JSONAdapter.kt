/*
 * Converts between Moshi's streaming reader and writer and a JsonElement tree, recursing once per
 * nested value. fromJson peeks the next token and builds the matching element, consuming exactly
 * one value so the caller's reader ends up on whatever follows it. toJson walks the tree depth
 * first and emits the same structure back. Moshi finds both methods through their FromJson and
 * ToJson annotations.
 */
package alvotor.mobile.android.core.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import app.json.JsonElement
import app.json.JsonElement.JsonArray
import app.json.JsonElement.JsonBoolean
import app.json.JsonElement.JsonNull
import app.json.JsonElement.JsonNumber
import app.json.JsonElement.JsonObject
import app.json.JsonElement.JsonString

/**
 * Serializes and deserializes objects that have a JSON structure to and from [JsonElement]s.
 */
internal class JSONAdapter {

    /**
     * Loads a JSON blob from the given [reader] to a [JsonElement], and returns the result.
     */
    @FromJson
    fun fromJson(reader: JsonReader): JsonElement = when (reader.peek()) {
        JsonReader.Token.BEGIN_ARRAY -> {
            // Each element is parsed by a recursive call, so arrays nest to any depth, and the
            // list is copied to an array only after endArray succeeds.
            JsonArray(mutableListOf<JsonElement>().apply {
                reader.beginArray()
                while (reader.hasNext()) {
                    add(fromJson(reader))
                }
                reader.endArray()
            }.toTypedArray())
        }
        JsonReader.Token.BEGIN_OBJECT -> JsonObject(emptyMap<String, JsonElement>().toMutableMap().apply {
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                val value = fromJson(reader)
                // put returns the earlier value for the key, so input such as {"a":1,"a":2} is
                // rejected instead of keeping only the last value.
                val replaced = put(name, value)
                if (replaced != null) {
                    throw JsonDataException("Map key '$name' has multiple values at path ${reader.path}: $replaced and $value")
                }
            }
            reader.endObject()
        })
        JsonReader.Token.STRING -> JsonString(reader.nextString())
        // Every number, integer or not, is read as a double.
        JsonReader.Token.NUMBER -> JsonNumber(reader.nextDouble())
        JsonReader.Token.BOOLEAN -> JsonBoolean(reader.nextBoolean())
        JsonReader.Token.NULL -> {
            // Consume the null so nested values keep the reader in step.
            reader.nextNull<Unit>()
            JsonNull
        }
        else -> error("Expected a value but was ${reader.peek()} at path ${reader.path}")
    }

    /**
     * Serializes a [JsonElement] from the provided [value].
     */
    @ToJson
    fun toJson(writer: JsonWriter, value: JsonElement?) {
        when (value) {
            is JsonObject -> {
                writer.beginObject()
                for ((k, v) in value.entries) {
                    writer.name(k)
                    toJson(writer, v)
                }
                writer.endObject()
            }
            is JsonArray -> {
                writer.beginArray()
                for (i in value.values) {
                    toJson(writer, i)
                }
                writer.endArray()
            }
            is JsonString -> writer.value(value.value)
            is JsonNumber -> writer.value(value.value)
            is JsonBoolean -> writer.value(value.value)
            // A Kotlin null and JsonNull both write a JSON null.
            null, JsonNull -> writer.nullValue()
        }
    }
}

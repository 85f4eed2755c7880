/*
 * Moshi adapter that turns any JSON value into the app's JsonElement tree: objects and arrays call
 * fromJson again per member, so nesting is read by recursion, and other values are chosen by the
 * peeked token.
 */
package app.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/** Reads any JSON value as the app's [JsonElement] (numbers as doubles). */
class JsonElementAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): JsonElement = when (reader.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> {
            val entries = LinkedHashMap<String, JsonElement>()
            reader.beginObject()
            // A repeated name replaces the earlier value but keeps its first position, as
            // LinkedHashMap does: {"a":1,"a":2} gives one entry, a = 2.0.
            while (reader.hasNext()) entries[reader.nextName()] = fromJson(reader)
            reader.endObject()
            JsonElement.JsonObject(entries)
        }
        JsonReader.Token.BEGIN_ARRAY -> {
            val values = ArrayList<JsonElement>()
            reader.beginArray()
            while (reader.hasNext()) values.add(fromJson(reader))
            reader.endArray()
            JsonElement.JsonArray(values.toTypedArray())
        }
        JsonReader.Token.NUMBER -> JsonElement.JsonNumber(reader.nextDouble())
        JsonReader.Token.BOOLEAN -> JsonElement.JsonBoolean(reader.nextBoolean())
        JsonReader.Token.NULL -> reader.nextNull<Unit>().let { JsonElement.JsonNull }
        else -> JsonElement.JsonString(reader.nextString())
    }

    @ToJson
    fun toJson(element: JsonElement): String = element.toString()
}

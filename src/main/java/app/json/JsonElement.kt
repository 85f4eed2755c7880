/*
 * Models a JSON value as a closed set of cases and gives each one structural equality, a matching
 * hash and a text form. equals, hashCode and toString each dispatch on the case with an exhaustive
 * when, so adding a case requires a branch in all three. toString writes strings and object keys
 * through JsonEscaper and produces nested output by calling each child element's toString.
 */
package app.json

import json.JsonEscaper

sealed class JsonElement {

    class JsonString(val value: String): JsonElement()

    class JsonNumber(val value: Double): JsonElement()

    class JsonObject(val entries: Map<String, JsonElement>): JsonElement()

    class JsonArray(val values: Array<JsonElement>): JsonElement()

    class JsonBoolean(val value: Boolean): JsonElement()

    object JsonNull: JsonElement()

    /**
     * Arrays use contentEquals because Array equality is by reference; objects rely on Map
     * equality, which in turn calls equals on each value.
     */
    override fun equals(other: Any?) = when (this) {

        is JsonNull -> other is JsonNull
        is JsonBoolean -> other is JsonBoolean && other.value == this.value
        is JsonArray -> other is JsonArray && this.values.contentEquals(other.values)
        is JsonObject -> (other as? JsonObject)?.entries == this.entries
        is JsonNumber -> other is JsonNumber && other.value == this.value
        is JsonString -> (other as? JsonString)?.value == this.value
    }

    /**
     * The 1231 and 1237 values match java.lang.Boolean.hashCode, and arrays hash by content so the
     * hash agrees with the contentEquals check in equals.
     */
    override fun hashCode(): Int = when(this) {

        is JsonNull -> 0
        is JsonBoolean -> if (value) 1231 else 1237
        is JsonArray -> values.contentHashCode()
        is JsonObject -> entries.hashCode()
        is JsonNumber -> value.hashCode()
        is JsonString -> value.hashCode()

    }

    /**
     * Nested elements are appended through string templates, which call toString recursively on
     * each child.
     */
    override fun toString(): String = when (this) {

        is JsonString -> StringBuilder().also { JsonEscaper.appendEscaped(it, value) }.toString()
        is JsonNumber -> "\"$value\""
        is JsonObject -> {

            StringBuilder("{").also {

                // An explicit iterator lets hasNext decide whether to write a comma, so no comma
                // follows the last entry; an empty map gives {}.
                val iterator = entries.iterator()

                while (iterator.hasNext()) {

                    val next = iterator.next()
                    val key = next.key
                    val arg = next.value

                    JsonEscaper.appendEscaped(it, key)
                    it.append(":")

                    it.append("$arg")

                    if (iterator.hasNext()) it.append(",")
                }

            }.append("}").toString()

        }

        is JsonArray -> {

            StringBuilder("[").also {

                values.forEachIndexed { index, jsonElement ->

                        it.append("$jsonElement")

                        // A comma goes only between elements, so an empty array writes [] and a
                        // single element writes [x].
                        if (index != values.size - 1) it.append(",")
                }

            }.append("]").toString()
        }

        is JsonBoolean -> if(value) "\"true\"" else "\"false\""

        is JsonNull -> "null"
    }
}

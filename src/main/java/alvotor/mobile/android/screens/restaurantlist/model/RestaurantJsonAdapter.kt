/*
 * Converts a Restaurant to and from a JSON object with Moshi, one field at a time. The constructor
 * asks the given Moshi for one delegate adapter per value type, and each delegate is shared by all
 * fields of that type. fromJson matches each key against options and decodes its value into a
 * nullable local. Only after the whole object has been read does it build the Restaurant, failing
 * on any required field that never appeared. toJson writes all twenty keys back in the same fixed
 * order as options.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to look up delegates while the adapter is built. Each fromJson call
 * keeps its values in locals, so the adapter carries no state from one read to the next.
 */
class RestaurantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Restaurant>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order. For example, "fee" is 8 and "hours" is 18, so adding a key
     * means appending it here and adding a branch with the next number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acceptsDelivery", "acceptsPickup",
        "blockedMessage", "categories", "closedMessage", "delTime", "featured", "id", "fee", "distance",
        "image", "isBlocked", "isSameHours", "name", "open", "openTime", "url", "waitTime", "hours",
        "blockedUntil")

    /**
     * The last argument only names the field in Moshi's error messages. This one adapter also
     * decodes acceptsPickup, featured, isBlocked and open.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
        "acceptsDelivery")

    /**
     * Comes from the same String type as stringAdapter. Its nullable declared type is what lets
     * blockedMessage, closedMessage, openTime and blockedUntil keep a JSON null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "blockedMessage")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
        "categories")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "delTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, setOf(),
        "distance")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, setOf(), "image")

    /**
     * Uses the boxed Boolean type, which Moshi reads null-safely, so isSameHours may be JSON null.
     * The required booleans use the primitive type through booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isSameHours")

    private val hoursAdapter: JsonAdapter<Hours> = moshi.adapter(Hours::class.java, setOf(), "hours")

    override fun fromJson(reader: JsonReader): Restaurant {
        // Each property starts as null, so after the loop a null means the key never arrived. A
        // key that appears twice keeps its last value.
        var acceptsDelivery: Boolean? = null
        var acceptsPickup: Boolean? = null
        var blockedMessage: String? = null
        var categories: List<String>? = null
        var closedMessage: String? = null
        var delTime: Int? = null
        var featured: Boolean? = null
        var id: String? = null
        var fee: String? = null
        var distance: Double? = null
        var image: Image? = null
        var isBlocked: Boolean? = null
        var isSameHours: Boolean? = null
        var name: String? = null
        var open_: Boolean? = null
        var openTime: String? = null
        var url: String? = null
        var waitTime: String? = null
        var hours: Hours? = null
        var blockedUntil: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A required value that is present but null fails at once with unexpectedNull,
                    // which names both the property and the JSON key. A required key that is
                    // absent is caught later by missingProperty.
                    acceptsDelivery = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "acceptsDelivery", "acceptsDelivery", reader)
                }

                1 -> {
                    acceptsPickup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "acceptsPickup", "acceptsPickup", reader)
                }

                // Optional fields accept null and store it as is.
                2 -> blockedMessage = nullableStringAdapter.fromJson(reader)
                3 -> {
                    categories = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categories", "categories", reader)
                }

                4 -> closedMessage = nullableStringAdapter.fromJson(reader)
                5 -> {
                    delTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delTime",
                        "delTime", reader)
                }

                6 -> {
                    featured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "featured", "featured", reader)
                }

                7 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }

                8 -> {
                    fee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee",
                        reader)
                }

                9 -> {
                    distance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distance", "distance", reader)
                }

                10 -> {
                    image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                }

                11 -> {
                    isBlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isBlocked", "isBlocked", reader)
                }

                12 -> isSameHours = nullableBooleanAdapter.fromJson(reader)
                13 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                // The local is called open_, and that name is reported as the property in errors,
                // while the JSON key is "open".
                14 -> {
                    open_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("open_",
                        "open", reader)
                }

                15 -> openTime = nullableStringAdapter.fromJson(reader)
                16 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }

                17 -> {
                    waitTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "waitTime", "waitTime", reader)
                }

                18 -> {
                    hours = hoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours",
                        "hours", reader)
                }

                19 -> blockedUntil = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key, and skipValue
                    // discards its whole value, including any nested object or array. Together
                    // they let unknown keys pass without breaking the read.
                    reader.skipValue()
                }
            }
        }
        // Because the object is closed before the checks, a missing required field is only
        // reported after the entire object has been consumed.
        reader.endObject()
        // Required values are unwrapped here, and missingProperty fails on any that is still null.
        // The five optional ones (blockedMessage, closedMessage, isSameHours, openTime,
        // blockedUntil) pass through as null when absent.
        return Restaurant(
            acceptsDelivery = acceptsDelivery ?: throw Util.missingProperty("acceptsDelivery",
                "acceptsDelivery", reader),
            acceptsPickup = acceptsPickup ?: throw Util.missingProperty("acceptsPickup",
                "acceptsPickup", reader),
            blockedMessage = blockedMessage,
            categories = categories ?: throw Util.missingProperty("categories", "categories",
                reader),
            closedMessage = closedMessage,
            delTime = delTime ?: throw Util.missingProperty("delTime", "delTime", reader),
            featured = featured ?: throw Util.missingProperty("featured", "featured", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            isBlocked = isBlocked ?: throw Util.missingProperty("isBlocked", "isBlocked", reader),
            isSameHours = isSameHours,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            open = open_ ?: throw Util.missingProperty("open_", "open", reader),
            openTime = openTime,
            url = url ?: throw Util.missingProperty("url", "url", reader),
            waitTime = waitTime ?: throw Util.missingProperty("waitTime", "waitTime", reader),
            hours = hours ?: throw Util.missingProperty("hours", "hours", reader),
            blockedUntil = blockedUntil
        )
    }

    /**
     * Rejects a null Restaurant with a NullPointerException, so callers that need null output must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Restaurant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even for a null optional value. Whether that null is emitted or
        // its name dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("acceptsDelivery")
        booleanAdapter.toJson(writer, value.acceptsDelivery)
        writer.name("acceptsPickup")
        booleanAdapter.toJson(writer, value.acceptsPickup)
        writer.name("blockedMessage")
        nullableStringAdapter.toJson(writer, value.blockedMessage)
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value.categories)
        writer.name("closedMessage")
        nullableStringAdapter.toJson(writer, value.closedMessage)
        writer.name("delTime")
        intAdapter.toJson(writer, value.delTime)
        writer.name("featured")
        booleanAdapter.toJson(writer, value.featured)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("fee")
        stringAdapter.toJson(writer, value.fee)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("isBlocked")
        booleanAdapter.toJson(writer, value.isBlocked)
        writer.name("isSameHours")
        nullableBooleanAdapter.toJson(writer, value.isSameHours)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("open")
        booleanAdapter.toJson(writer, value.open)
        writer.name("openTime")
        nullableStringAdapter.toJson(writer, value.openTime)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("waitTime")
        stringAdapter.toJson(writer, value.waitTime)
        writer.name("hours")
        hoursAdapter.toJson(writer, value.hours)
        writer.name("blockedUntil")
        nullableStringAdapter.toJson(writer, value.blockedUntil)
        writer.endObject()
    }

    /**
     * The 42 is only an initial capacity for the builder. The text produced is
     * GeneratedJsonAdapter(Restaurant).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Restaurant").append(')') }
}

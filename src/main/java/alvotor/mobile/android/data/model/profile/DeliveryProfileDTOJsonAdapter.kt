/*
 * Converts DeliveryProfileDTO to and from a JSON object with fourteen named keys. fromJson makes
 * one pass over the object, matches each key against options by its position, and fills a local
 * variable for that property. Once the object closes, it builds the DTO and fails only when id was
 * missing or null. toJson hands every property, null included, to the same delegate adapters in a
 * fixed key order. The delegate adapters come from the Moshi instance given to the constructor,
 * and every call shares them.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryProfileDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryProfileDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "nickname",
            "street",
            "unitNo",
            "city",
            "state",
            "zip",
            "lat",
            "lng",
            "phone",
            "phoneExt",
            "zoneID",
            "description",
            "directions",
        )

    /**
     * Asks for the primitive int adapter, which serves only id. A JSON null for id is caught by
     * the elvis check in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * A single String adapter serves all eleven string properties. The name passed here is the
     * first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nickname")

    /**
     * Uses the boxed Double type, so lat and lng can be read or written as null without an error.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    /**
     * A key that never appears leaves its local null, and the DTO gets that null.
     */
    override fun fromJson(reader: JsonReader): DeliveryProfileDTO {
        // Every local starts null, so after the loop a missing id can be told apart from one that
        // was read.
        var id: Int? = null
        var nickname: String? = null
        var street: String? = null
        var unitNo: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var phone: String? = null
        var phoneExt: String? = null
        var zoneID: String? = null
        var description: String? = null
        var directions: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. A repeated
            // key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // id is the only property that rejects an explicit JSON null. For example, {"id":
                // null} throws here before the rest of the object is read.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> nickname = stringAdapter.fromJson(reader)
                2 -> street = stringAdapter.fromJson(reader)
                3 -> unitNo = stringAdapter.fromJson(reader)
                4 -> city = stringAdapter.fromJson(reader)
                5 -> state = stringAdapter.fromJson(reader)
                6 -> zip = stringAdapter.fromJson(reader)
                7 -> lat = doubleAdapter.fromJson(reader)
                8 -> lng = doubleAdapter.fromJson(reader)
                9 -> phone = stringAdapter.fromJson(reader)
                10 -> phoneExt = stringAdapter.fromJson(reader)
                11 -> zoneID = stringAdapter.fromJson(reader)
                12 -> description = stringAdapter.fromJson(reader)
                13 -> directions = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skips an unknown key together with its whole value, nested objects included,
                    // so the loop stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id can only be detected after the whole object is read, so the check sits
        // here. An empty object {} therefore fails with a missing-property error.
        return DeliveryProfileDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            nickname = nickname,
            street = street,
            unitNo = unitNo,
            city = city,
            state = state,
            zip = zip,
            lat = lat,
            lng = lng,
            phone = phone,
            phoneExt = phoneExt,
            zoneID = zoneID,
            description = description,
            directions = directions,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeliveryProfileDTO?,
    ) {
        // A null value is refused instead of written. Any place that may hold a null DTO needs the
        // nullSafe() wrapper named in the message.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in options order through the same delegates used for reading, so
        // fromJson can read this output back.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("unitNo")
        stringAdapter.toJson(writer, value.unitNo)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("phoneExt")
        stringAdapter.toJson(writer, value.phoneExt)
        writer.name("zoneID")
        stringAdapter.toJson(writer, value.zoneID)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("directions")
        stringAdapter.toJson(writer, value.directions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeliveryProfileDTO)"
}

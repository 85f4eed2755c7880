/*
 * Converts DeliveryProfile to and from JSON using the same fourteen keys as the DTO adapter, but
 * every property here rejects an explicit JSON null. fromJson records in a bit mask which keys it
 * actually read. When all fourteen were seen, it calls the DeliveryProfile constructor directly.
 * Otherwise it passes the mask to Kotlin's default-arguments constructor, found by reflection, so
 * that constructor fills each unread property itself. That constructor is looked up once and then
 * cached in constructorRef. toJson always writes all fourteen keys in a fixed order.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryProfile>() {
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
     * Primitive int adapter, used only by id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * A single String adapter serves all eleven string properties. Each string branch in fromJson
     * still checks for a null result and throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    /**
     * Primitive double adapter for lat and lng. Those two locals start at 0.0 rather than null in
     * fromJson.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<DeliveryProfile>? = null

    /**
     * A repeated key overwrites its local and clears a bit that is already clear, so the last
     * value wins and the mask does not change.
     */
    override fun fromJson(
        reader: JsonReader,
    ): DeliveryProfile {
        // id, lat and lng start at 0 and 0.0 because the reflective constructor takes primitive
        // int and double parameters, and newInstance cannot unbox null into them. When their keys
        // are absent, the bits left set tell that constructor to ignore these values.
        var id: Int? = 0
        var nickname: String? = null
        var street: String? = null
        var unitNo: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var lat: Double? = 0.0
        var lng: Double? = 0.0
        var phone: String? = null
        var phoneExt: String? = null
        var zoneID: String? = null
        var description: String? = null
        var directions: String? = null
        // One bit per property; a cleared bit means the property was read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0 for id. The later branches clear bits 1 through 13 in options
                    // order, so 0x2000 is bit 13, for directions.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // Unlike the DTO adapter, nickname and every later string reject JSON null.
                    // For example, {"nickname": null} throws here instead of falling back to a
                    // default.
                    nickname =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    street =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("street", "street", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    unitNo =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unitNo", "unitNo", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    city =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("city", "city", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    state =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("state", "state", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    zip =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("zip", "zip", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    // lat and lng also reject null, so a coordinate is either read as a number or
                    // left for the constructor to fill.
                    lat =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lat", "lat", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    lng =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lng", "lng", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    phone =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phone", "phone", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    phoneExt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneExt", "phoneExt", reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    zoneID =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("zoneID", "zoneID", reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    directions =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("directions", "directions", reader)
                    mask = mask and 0x2000.inv()
                }

                -1 -> {
                    // Skips unknown keys and their values without touching the mask, so extra keys
                    // never force the reflective path.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16384 equals ~0x3FFF: the low fourteen bits are clear and all higher bits are still
        // set. That happens only when every key was read at least once, so the casts below cannot
        // fail. Example: an object missing only zip leaves bit 6 set, so mask is -16384 or 0x40 =
        // -16320, and the reflective path is taken.
        return if (mask == -16384) {
            // happy path
            DeliveryProfile(
                id = id as Int,
                nickname = nickname as String,
                street = street as String,
                unitNo = unitNo as String,
                city = city as String,
                state = state as String,
                zip = zip as String,
                lat = lat as Double,
                lng = lng as Double,
                phone = phone as String,
                phoneExt = phoneExt as String,
                zoneID = zoneID as String,
                description = description as String,
                directions = directions as String,
            )
        } else {
            // unhappy path
            var ctor = constructorRef
            // Reflection runs only for the first incomplete object. Later incomplete objects reuse
            // constructorRef.
            if (ctor == null) {
                // The signature lists the fourteen properties in order, then an int mask and the
                // default-constructor marker type. If DeliveryProfile's parameters change type or
                // order without this list changing too, getDeclaredConstructor throws
                // NoSuchMethodException.
                ctor =
                    DeliveryProfile::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            }

            // The mask is passed exactly as read, so each set bit from 0 to 13 marks a property
            // the constructor fills from its default. The final null fills the marker slot.
            // Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException.
            ctor.newInstance(
                id,
                nickname,
                street,
                unitNo,
                city,
                state,
                zip,
                lat,
                lng,
                phone,
                phoneExt,
                zoneID,
                description,
                directions,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeliveryProfile?,
    ) {
        // A null value is refused. Callers that may hold a null DeliveryProfile must wrap this
        // adapter with nullSafe().
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, in options order. Reading this output back therefore clears
        // all fourteen bits and takes the direct-constructor path.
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

    override fun toString(): String = "GeneratedJsonAdapter(DeliveryProfile)"
}

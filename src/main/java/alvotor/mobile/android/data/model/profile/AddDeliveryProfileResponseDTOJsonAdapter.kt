/*
 * Converts AddDeliveryProfileResponseDTO to and from JSON keyed newProfileID, zoneID and msg,
 * where msg may be omitted. fromJson records in a bit mask whether msg appeared. It then calls the
 * primary constructor, or calls the defaults constructor through reflection so that msg receives
 * its declared default. toJson always writes all three keys.
 */
package alvotor.mobile.android.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddDeliveryProfileResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AddDeliveryProfileResponseDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "newProfileID",
        "zoneID",
        "msg",
    )

    private val newProfileIDAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newProfileID")

    /**
     * Holds the constructor after the first reflective lookup, so later decodes skip
     * getDeclaredConstructor.
     */
    @Volatile private var constructorRef: Constructor<AddDeliveryProfileResponseDTO>? = null

    override fun fromJson(reader: JsonReader): AddDeliveryProfileResponseDTO {
        reader.beginObject()
        var newProfileID: String? = null
        var zoneID: String? = null
        var msg: String? = null
        // All bits start set, and a set bit tells the defaults constructor to use the default for
        // that parameter. Bit 2 (value 4) belongs to msg, the third parameter.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newProfileID = newProfileIDAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newProfileID", "newProfileID", reader)
                1 -> zoneID = newProfileIDAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zoneID", "zoneID", reader)
                2 -> {
                    msg = newProfileIDAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("msg", "msg", reader)
                    // Clearing bit 2 turns -1 into -5, which marks msg as supplied.
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaultable property was present: call the primary constructor.
        if (mask == -5) {
            if (newProfileID == null) {
                throw Util.missingProperty("newProfileID", "newProfileID", reader)
            }
            if (zoneID == null) {
                throw Util.missingProperty("zoneID", "zoneID", reader)
            }
            // The cast holds because a mask of -5 is reached only after msg was assigned a
            // non-null value.
            return AddDeliveryProfileResponseDTO(newProfileID, zoneID, msg as String)
        }

        // Otherwise let the synthetic defaults constructor fill in missing values.
        val ctor = constructorRef ?: AddDeliveryProfileResponseDTO::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        if (newProfileID == null) throw Util.missingProperty("newProfileID", "newProfileID", reader)
        if (zoneID == null) throw Util.missingProperty("zoneID", "zoneID", reader)

        // Example: {"newProfileID":"a","zoneID":"z"} leaves the mask at -1, so bit 2 is still set
        // and msg takes its default. The trailing null fills the marker parameter.
        return ctor.newInstance(newProfileID, zoneID, msg, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AddDeliveryProfileResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newProfileID")
        newProfileIDAdapter.toJson(writer, value.newProfileID)
        writer.name("zoneID")
        newProfileIDAdapter.toJson(writer, value.zoneID)
        writer.name("msg")
        newProfileIDAdapter.toJson(writer, value.msg)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddDeliveryProfileResponseDTO)"
}

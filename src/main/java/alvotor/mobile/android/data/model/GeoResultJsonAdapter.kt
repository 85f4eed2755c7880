/*
 * Converts GeoResult to and from JSON with Moshi, holding one delegate adapter per field type,
 * each built once in the constructor. Both string fields share a single String adapter. fromJson
 * collects values into nullable locals while scanning keys in any order and ignores unknown keys.
 * It constructs the result after the object closes and throws when any of the five required fields
 * is null or absent. toJson writes all five keys in declaration order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class GeoResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeoResult>() {

    /**
     * Position sets the index selectName returns: address_components 0, formatted_address 1,
     * geometry 2, place_id 3, types 4.
     */
    private val options = JsonReader.Options.of(
        "address_components", "formatted_address", "geometry", "place_id",
        "types",
    )

    private val addressComponentsAdapter: JsonAdapter<List<AddressComponent>>
    /**
     * Reused for both formatted_address and place_id, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String>
    private val geometryAdapter: JsonAdapter<Geometry>
    private val typesAdapter: JsonAdapter<List<String>>

    init {
        val addressComponentsType = Types.newParameterizedType(
            List::class.java,
            AddressComponent::class.java,
        )
        addressComponentsAdapter = moshi.adapter(
            addressComponentsType,
            emptySet(), "address_components",
        )
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "formatted_address",
        )
        geometryAdapter = moshi.adapter(
            Geometry::class.java,
            emptySet(), "geometry",
        )
        // List<String> needs its own parameterized type so Moshi can resolve the element adapter.
        typesAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "types",
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GeoResult)"
    }

    /**
     * Each field starts null so that, after the loop, a missing key can be told apart from a
     * present one.
     */
    override fun fromJson(reader: JsonReader): GeoResult {
        var addressComponents: List<AddressComponent>? = null
        var formattedAddress: String? = null
        var geometry: Geometry? = null
        var placeId: String? = null
        var types: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    addressComponents = addressComponentsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "address_components",
                            "address_components",
                            reader,
                        )
                }

                1 -> {
                    formattedAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "formatted_address",
                            "formatted_address",
                            reader,
                        )
                }

                2 -> {
                    geometry = geometryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "geometry",
                            "geometry",
                            reader,
                        )
                }

                // This uses the same adapter as formatted_address; a JSON null for either field
                // throws rather than storing null.
                3 -> {
                    placeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "place_id",
                            "place_id",
                            reader,
                        )
                }

                // The exception reports the property as types_ and the JSON key as types.
                4 -> {
                    types = typesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "types_",
                            "types",
                            reader,
                        )
                }

                -1 -> {
                    // Unmatched keys are skipped name first, then value, because selectName leaves
                    // the name unread when it returns -1.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object lacking place_id reaches here with placeId null and throws a
        // missing-property error before any GeoResult exists.
        return GeoResult(
            address_components = addressComponents ?: throw Util.missingProperty(
                "address_components",
                "address_components",
                reader,
            ),
            formatted_address = formattedAddress ?: throw Util.missingProperty(
                "formatted_address",
                "formatted_address",
                reader,
            ),
            geometry = geometry ?: throw Util.missingProperty(
                "geometry",
                "geometry",
                reader,
            ),
            place_id = placeId ?: throw Util.missingProperty(
                "place_id",
                "place_id",
                reader,
            ),
            types = types ?: throw Util.missingProperty(
                "types_",
                "types",
                reader,
            ),
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; the shared string adapter writes both
     * string fields.
     */
    override fun toJson(writer: JsonWriter, value: GeoResult?) {
        val nonNullValue = Objects.requireNonNull<GeoResult>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("address_components")
        addressComponentsAdapter.toJson(writer, nonNullValue.address_components)
        writer.name("formatted_address")
        stringAdapter.toJson(writer, nonNullValue.formatted_address)
        writer.name("geometry")
        geometryAdapter.toJson(writer, nonNullValue.geometry)
        writer.name("place_id")
        stringAdapter.toJson(writer, nonNullValue.place_id)
        writer.name("types")
        typesAdapter.toJson(writer, nonNullValue.types)
        writer.endObject()
    }
}

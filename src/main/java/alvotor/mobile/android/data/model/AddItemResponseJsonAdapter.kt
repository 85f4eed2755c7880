/*
 * Reads and writes AddItemResponse JSON with Moshi, using three adapters taken from the supplied
 * Moshi, one each for String, Currency and Int. fromJson walks the object and sorts each key, by
 * its index in options, into a nullable local. It then builds the response after endObject and
 * throws when any of the six fields was null or absent. toJson writes the six keys back in the
 * same fixed order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import alvotor.mobile.android.utils.Currency

class AddItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddItemResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "itemName",
            "itemTotal", "qty", "restId", "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * The Currency adapter is shared by itemTotal and by the cart total under the key total.
     */
    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter<Currency>(Currency::class.java,
            emptySet(), "itemTotal")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "quantity")

    override fun toString(): String = "GeneratedJsonAdapter(AddItemResponse)"

    override fun fromJson(reader: JsonReader): AddItemResponse {
        // The local total holds the item total from itemTotal, while cartTotal holds the value of
        // the key total; swapping them would swap the two amounts.
        var quantity: Int? = null
        var id: String? = null
        var name: String? = null
        var total: Currency? = null
        var restId: String? = null
        var cartTotal: Currency? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "itemId", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("itemName", "itemName", reader)
                }
                2 -> {
                    total = currencyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("itemTotal",
                                    "itemTotal", reader)
                }
                3 -> {
                    // The JSON key qty fills quantity; a JSON null is rejected rather than treated
                    // as zero.
                    quantity = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("quantity", "qty", reader)
                }
                // The restId branch has no braces but follows the same null rule as the other
                // branches.
                4 -> restId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("restId", "restId",
                                reader)
                5 -> {
                    cartTotal = currencyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("cartTotal", "total", reader)
                }
            }
        }
        reader.endObject()
        // After the object closes, any field still null means its key was absent, so
        // missingProperty names the first such field in constructor order.
        return AddItemResponse(
            id = id ?: throw Util.missingProperty("id", "itemId", reader),
            itemName = name ?: throw Util.missingProperty("itemName", "itemName", reader),
            itemTotal = total ?: throw Util.missingProperty("itemTotal", "itemTotal",
                    reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "qty", reader),
            restId = restId ?: throw Util.missingProperty("restId", "restId", reader),
            cartTotal = cartTotal ?: throw Util.missingProperty("cartTotal", "total",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddItemResponse?) {
        // Writing null throws IllegalArgumentException; use nullSafe for nullable values.
        requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.id)
        writer.name("itemName")
        stringAdapter.toJson(writer, value.itemName)
        writer.name("itemTotal")
        currencyAdapter.toJson(writer, value.itemTotal)
        writer.name("qty")
        intAdapter.toJson(writer, value.quantity)
        writer.name("restId")
        stringAdapter.toJson(writer, value.restId)
        writer.name("total")
        currencyAdapter.toJson(writer, value.cartTotal)
        writer.endObject()
    }
}

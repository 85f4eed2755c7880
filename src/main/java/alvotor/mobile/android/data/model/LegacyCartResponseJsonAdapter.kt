/*
 * Reads and writes LegacyCartResponse as JSON, with each of the four keys handed to the adapter
 * for that field's type. Nested values such as the restaurant list, the totals and the Currency
 * price go to adapters taken from the Moshi instance given to the constructor. fromJson stores
 * each value in a nullable local while it scans the object. It then requires all four at the end,
 * so an absent key fails only once the object is fully read. toJson always writes every key in
 * declaration order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import alvotor.mobile.android.utils.Currency

class LegacyCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyCartResponse?>() {
    /**
     * The position of each name here is the number that selectName returns, and the when branches
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cart", "totals", "utensilsAvailable", "utensilsPrice")
    /**
     * A parameterized List type makes Moshi decode each array element with the
     * LegacyCartRestaurant adapter.
     */
    private val listOfLegacyCartRestaurantAdapter: JsonAdapter<List<LegacyCartRestaurant>> =
            moshi.adapter<List<LegacyCartRestaurant>>(Types.newParameterizedType(List::class.java,
            LegacyCartRestaurant::class.java), emptySet(), "cart")

    private val legacyCartTotalsAdapter: JsonAdapter<LegacyCartTotals> =
            moshi.adapter<LegacyCartTotals>(LegacyCartTotals::class.java, emptySet(), "totals")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "utensilsAvailable")
    /**
     * Currency comes from the Moshi instance, so the adapter registered there for Currency decides
     * the utensilsPrice format.
     */
    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter<Currency>(Currency::class.java, emptySet(),
            "utensilsPrice")

    override fun fromJson(reader: JsonReader): LegacyCartResponse {
        var cart: List<LegacyCartRestaurant>? = null
        var totals: LegacyCartTotals? = null
        var utensilsAvailable: Int? = null
        var utensilsPrice: Currency? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, but a JSON null for cart throws at once.
                0 -> cart = listOfLegacyCartRestaurantAdapter.fromJson(reader) ?: throw unexpectedNull("cart",
                        "cart", reader)

                1 -> totals = legacyCartTotalsAdapter.fromJson(reader) ?: throw unexpectedNull("totals",
                        "totals", reader)

                // A non-integer value such as 1.5 is rejected by the Int adapter instead of being
                // rounded.
                2 -> utensilsAvailable = intAdapter.fromJson(reader) ?: throw unexpectedNull("utensilsAvailable",
                        "utensilsAvailable", reader)

                3 -> utensilsPrice = currencyAdapter.fromJson(reader) ?: throw unexpectedNull("utensilsPrice",
                        "utensilsPrice", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields are required. A response without utensilsPrice throws here, even when
        // every other key was valid.
        return LegacyCartResponse(cart = cart ?: throw missingProperty("cart", "cart", reader), totals = totals ?:
                throw missingProperty("totals", "totals", reader), utensilsAvailable = utensilsAvailable ?: throw
                missingProperty("utensilsAvailable", "utensilsAvailable", reader), utensilsPrice = utensilsPrice ?:
                throw missingProperty("utensilsPrice", "utensilsPrice", reader))
    }

    override fun toJson(writer: JsonWriter, value: LegacyCartResponse?) {
        if (value == null) {
            // Writing a null response is refused outright, not emitted as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart")
        listOfLegacyCartRestaurantAdapter.toJson(writer, value.cart)
        writer.name("totals")
        legacyCartTotalsAdapter.toJson(writer, value.totals)
        writer.name("utensilsAvailable")
        intAdapter.toJson(writer, value.utensilsAvailable)
        writer.name("utensilsPrice")
        currencyAdapter.toJson(writer, value.utensilsPrice)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LegacyCartResponse").append(')')
    }
}

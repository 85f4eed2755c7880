/*
 * Converts ActiveOrder to and from JSON with Moshi. The constructor gets one adapter per field
 * type from the supplied Moshi. fromJson reads keys in any order into nullable locals and builds
 * the object only after the whole JSON object has been read. toJson writes the five keys in a
 * fixed order. The key table in options must keep the same order as the index branches in
 * fromJson, because selectName returns a position in that table.
 */
package alvotor.mobile.android.data.model

import app.model2.OrderStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import alvotor.mobile.android.utils.Currency

class ActiveOrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveOrder>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cartID", "orderID",
            "entryday", "status", "total")

    /**
     * One String adapter serves cartID, orderID and entryday.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val statusAdapter: JsonAdapter<OrderStatus> =
            moshi.adapter<OrderStatus>(OrderStatus::class.java, emptySet(),
            "status")

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter<Currency>(Currency::class.java,
            emptySet(), "total")

    override fun toString(): String = "GeneratedJsonAdapter(ActiveOrder)"

    override fun fromJson(reader: JsonReader): ActiveOrder {
        // Each local stays null until its key appears, and a repeated key overwrites the earlier
        // value.
        var id: String? = null
        var name: String? = null
        var timePlaced: String? = null
        var status: OrderStatus? = null
        var total: Currency? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here throws at once, naming both the property id and
                    // the key cartID.
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "cartID",
                                    reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "orderID",
                                    reader)
                }
                2 -> {
                    timePlaced = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timePlaced",
                                    "entryday", reader)
                }
                3 -> {
                    status = statusAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status",
                                    reader)
                }
                4 -> {
                    total = currencyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("total", "total",
                                    reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws a missing-property error here; for example, an object
        // without total fails on total even if every other field was read.
        return ActiveOrder(
            id = id ?: throw Util.missingProperty("id", "cartID", reader),
            name = name ?: throw Util.missingProperty("name", "orderID",
                reader),
            timePlaced = timePlaced ?: throw Util.missingProperty("timePlaced",
                "entryday", reader),
            status = status ?: throw Util.missingProperty("status", "status",
                reader),
            total = total ?: throw Util.missingProperty("total", "total",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ActiveOrder?) {
        // This adapter can't write null; callers must wrap it with nullSafe.
        requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("cartID")
        stringAdapter.toJson(writer, value.id)
        writer.name("orderID")
        stringAdapter.toJson(writer, value.name)
        writer.name("entryday")
        stringAdapter.toJson(writer, value.timePlaced)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("total")
        currencyAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}

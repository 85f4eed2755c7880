/*
 * Converts Zone objects to and from JSON objects keyed zoneID, zoneName, market, deltime, blocked
 * and reason. fromJson reads the keys in any order into local variables and skips unknown keys. It
 * then requires the three identifying strings before building the Zone. toJson writes all six keys
 * in a fixed order, and both directions share the two String adapters obtained from Moshi at
 * construction.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZoneJsonAdapter(moshi: Moshi) : JsonAdapter<Zone>() {

    /**
     * Each name's position here is the index matched by fromJson's when branches, so reordering or
     * inserting a name must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "zoneID",
        "zoneName",
        "market",
        "deltime",
        "blocked",
        "reason",
    )
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Used for the three optional fields, so a JSON null is stored as null rather than rejected.
     */
    private val etaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eta")

    override fun fromJson(reader: JsonReader): Zone {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var market: String? = null
        var eta: String? = null
        var blocked: String? = null
        var reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null on a required key fails at once, while an absent key is
                // caught only after the loop.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "zoneID", reader)
                1 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "zoneName", reader)
                2 -> market = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("market", "market", reader)
                3 -> eta = etaAdapter.fromJson(reader)
                4 -> blocked = etaAdapter.fromJson(reader)
                5 -> reason = etaAdapter.fromJson(reader)
                -1 -> {
                    // For an unmatched key selectName consumes nothing, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (id == null) throw Util.missingProperty("id", "zoneID", reader)
        if (name == null) throw Util.missingProperty("name", "zoneName", reader)
        if (market == null) throw Util.missingProperty("market", "market", reader)
        return Zone(id, name, market, eta, blocked, reason)
    }

    override fun toJson(writer: JsonWriter, value: Zone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zoneID"); idAdapter.toJson(writer, value.id)
        writer.name("zoneName"); idAdapter.toJson(writer, value.name)
        writer.name("market"); idAdapter.toJson(writer, value.market)
        writer.name("deltime"); etaAdapter.toJson(writer, value.eta)
        writer.name("blocked"); etaAdapter.toJson(writer, value.blocked)
        writer.name("reason"); etaAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Zone)"
}

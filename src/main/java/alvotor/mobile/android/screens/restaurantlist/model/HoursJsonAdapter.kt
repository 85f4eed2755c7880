/*
 * Converts Hours to and from JSON with Moshi, using one shared list adapter for all seven weekday
 * fields. fromJson collects each recognised key into a nullable local as it appears and skips
 * unknown ones. After the closing brace it builds Hours, throwing if any day is absent. toJson
 * writes every day in the declared order, friday first and wednesday last.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HoursJsonAdapter(moshi: Moshi) : JsonAdapter<Hours>() {

    /**
     * The indexes 0 to 6 returned by selectName follow this list, not the calendar, and the when
     * branches below must match it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("friday", "monday", "saturday", "sunday", "thursday", "tuesday", "wednesday")

    /**
     * One adapter is enough because every day has the type List<OpenHours>; each element goes to
     * the adapter Moshi supplies for OpenHours.
     */
    private val listOfOpenHoursAdapter: JsonAdapter<List<OpenHours>> = moshi.adapter<List<OpenHours>>(Types.newParameterizedType(List::class.java, OpenHours::class.java), emptySet(), "friday")

    override fun fromJson(reader: JsonReader): Hours? {
        var friday: List<OpenHours>? = null
        var monday: List<OpenHours>? = null
        var saturday: List<OpenHours>? = null
        var sunday: List<OpenHours>? = null
        var thursday: List<OpenHours>? = null
        var tuesday: List<OpenHours>? = null
        var wednesday: List<OpenHours>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A day given as JSON null throws unexpectedNull; an empty array is accepted and
                // gives an empty list.
                0 -> friday = listOfOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friday", "friday", reader)
                1 -> monday = listOfOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monday", "monday", reader)
                2 -> saturday = listOfOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saturday", "saturday", reader)
                3 -> sunday = listOfOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunday", "sunday", reader)
                4 -> thursday = listOfOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thursday", "thursday", reader)
                5 -> tuesday = listOfOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tuesday", "tuesday", reader)
                6 -> wednesday = listOfOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wednesday", "wednesday", reader)
                -1 -> {
                    // Unrecognised keys and their values are consumed so the loop can move on to
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing days are checked friday first, so {"monday": [], "extra": 1} sets monday, skips
        // extra, then throws missingProperty for friday.
        return Hours(friday
                ?: throw Util.missingProperty("friday", "friday", reader), monday
                ?: throw Util.missingProperty("monday", "monday", reader), saturday
                ?: throw Util.missingProperty("saturday", "saturday", reader), sunday
                ?: throw Util.missingProperty("sunday", "sunday", reader), thursday
                ?: throw Util.missingProperty("thursday", "thursday", reader), tuesday
                ?: throw Util.missingProperty("tuesday", "tuesday", reader), wednesday
                ?: throw Util.missingProperty("wednesday", "wednesday", reader))
    }

    override fun toJson(writer: JsonWriter, value: Hours?) {
        // A null Hours throws rather than writing JSON null; nullSafe() wraps the adapter to allow
        // it.
        value?.let {
            writer.beginObject()
            writer.name("friday")
            listOfOpenHoursAdapter.toJson(writer, it.friday)
            writer.name("monday")
            listOfOpenHoursAdapter.toJson(writer, it.monday)
            writer.name("saturday")
            listOfOpenHoursAdapter.toJson(writer, it.saturday)
            writer.name("sunday")
            listOfOpenHoursAdapter.toJson(writer, it.sunday)
            writer.name("thursday")
            listOfOpenHoursAdapter.toJson(writer, it.thursday)
            writer.name("tuesday")
            listOfOpenHoursAdapter.toJson(writer, it.tuesday)
            writer.name("wednesday")
            listOfOpenHoursAdapter.toJson(writer, it.wednesday)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString() = "GeneratedJsonAdapter(${"Hours"})"
}

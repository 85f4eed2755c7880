/*
 * Converts LoginResponse to and from JSON with Moshi. fromJson routes first_name, last_name and
 * errors by their index in options and skips any other key. It builds the result without checking
 * for missing keys, since all three properties are nullable, so an empty object gives
 * LoginResponse(null, null, null). toJson writes the three keys back in the same order.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("first_name",
        "last_name", "errors")

    /**
     * One String delegate serves both names; its nullable type lets a JSON null or absent name
     * reach the constructor as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "firstName")
    /**
     * Built from the parameterized type Map<String, String>, so Moshi reads errors as a JSON
     * object and each of its values through a String adapter.
     */
    private val errorsAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "errors")

    override fun fromJson(reader: JsonReader): LoginResponse {
        reader.beginObject()

        var firstName: String? = null
        var lastName: String? = null
        var errors: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                }
                2 -> {
                    errors = errorsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Unlike LegacyCartTotals, no key here is required, so no missing-property checks follow
        // the loop.
        reader.endObject()

        return LoginResponse(
            firstName,
            lastName,
            errors
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject();
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"
}

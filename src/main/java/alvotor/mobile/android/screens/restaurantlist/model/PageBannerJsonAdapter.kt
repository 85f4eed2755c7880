/*
 * Maps PageBanner to and from a JSON object. copy and url are required non-null strings, while
 * title may be null or missing. Unknown keys are skipped when reading. toJson passes the three
 * keys to the writer in the order copy, title, url.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
class PageBannerJsonAdapter(moshi: Moshi) : JsonAdapter<PageBanner>() {
    /**
     * Indexes 0 to 2 returned by selectName map to copy, title and url in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("copy", "title", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "copy")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun fromJson(reader: JsonReader): PageBanner {

        var copy: String? = null
        var title: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> copy = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("copy", "copy", reader)
                // No null check here, so title ends up null when the key is absent or holds JSON
                // null.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only copy and url are checked for presence; a body like {"copy":"Hi"} fails on url.
        return PageBanner(
                copy = copy ?: throw Util.missingProperty("copy", "copy", reader),
                title = title,
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * Throws for a null banner; wrap the adapter in nullSafe to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: PageBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("copy")
        stringAdapter.toJson(writer, value.copy)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PageBanner)"
}

/*
 * Reads and writes a RestaurantListResponse as a JSON object through Moshi. Keys are matched
 * against options, and each value is decoded by a delegate adapter into a nullable local. The
 * response is built once the object ends. Restaurants are read through Moshi's list adapter over
 * Restaurant, which relies on whatever adapter Moshi supplies for Restaurant. toJson writes the
 * seven keys back in the same fixed order.
 */
package alvotor.mobile.android.screens.restaurantlist.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RestaurantListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestaurantListResponse>() {
    /**
     * Index order drives the when in fromJson, running from 0 for acceptedTags to 6 for
     * titleMarket, so names and branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acceptedTags", "featured",
        "marketHeroImage", "pageBanner", "restaurants", "tagList", "titleMarket")

    /**
     * Shared by acceptedTags and tagList; the trailing name only labels error messages.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
        "acceptedTags")

    private val listOfFeaturedAdapter: JsonAdapter<List<Featured>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Featured::class.java), setOf(),
        "featured")

    /**
     * Shared by marketHeroImage and titleMarket, whose explicit nulls are rejected by the checks
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "marketHeroImage")

    /**
     * Declared nullable so that pageBanner, unlike every other field, may be JSON null.
     */
    private val pageBannerAdapter: JsonAdapter<PageBanner?> = moshi.adapter(PageBanner::class.java,
        setOf(), "pageBanner")

    private val listOfRestaurantAdapter: JsonAdapter<List<Restaurant>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Restaurant::class.java), setOf(),
        "restaurants")

    override fun fromJson(reader: JsonReader): RestaurantListResponse {
        // All locals start as null so that a null after the loop means the key was never sent. A
        // repeated key overwrites the earlier value.
        var acceptedTags: List<String>? = null
        var featured: List<Featured>? = null
        var marketHeroImage: String? = null
        var pageBanner: PageBanner? = null
        var restaurants: List<Restaurant>? = null
        var tagList: List<String>? = null
        var titleMarket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    acceptedTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "acceptedTags", "acceptedTags", reader)
                }

                1 -> {
                    featured = listOfFeaturedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "featured", "featured", reader)
                }

                2 -> {
                    marketHeroImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "marketHeroImage", "marketHeroImage", reader)
                }

                // pageBanner is optional, so a null value is stored without error.
                3 -> pageBanner = pageBannerAdapter.fromJson(reader)
                4 -> {
                    // Each element goes through the Restaurant adapter, so a bad restaurant entry
                    // fails the whole response.
                    restaurants = listOfRestaurantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("restaurants", "restaurants", reader)
                }

                5 -> {
                    tagList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagList", "tagList", reader)
                }

                6 -> {
                    titleMarket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "titleMarket", "titleMarket", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops both the unmatched key and its entire value, so extra fields in the
                    // response are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key still null here was never sent, and missingProperty fails the read. Only
        // pageBanner may stay null.
        return RestaurantListResponse(
            acceptedTags = acceptedTags ?: throw Util.missingProperty("acceptedTags",
                "acceptedTags", reader),
            featured = featured ?: throw Util.missingProperty("featured", "featured", reader),
            marketHeroImage = marketHeroImage ?: throw Util.missingProperty("marketHeroImage",
                "marketHeroImage", reader),
            pageBanner = pageBanner,
            restaurants = restaurants ?: throw Util.missingProperty("restaurants", "restaurants",
                reader),
            tagList = tagList ?: throw Util.missingProperty("tagList", "tagList", reader),
            titleMarket = titleMarket ?: throw Util.missingProperty("titleMarket", "titleMarket",
                reader)
        )
    }

    /**
     * Rejects a null response with a NullPointerException; nullSafe() is needed for nullable
     * output.
     */
    override fun toJson(writer: JsonWriter, value: RestaurantListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acceptedTags")
        listOfStringAdapter.toJson(writer, value.acceptedTags)
        writer.name("featured")
        listOfFeaturedAdapter.toJson(writer, value.featured)
        writer.name("marketHeroImage")
        stringAdapter.toJson(writer, value.marketHeroImage)
        writer.name("pageBanner")
        pageBannerAdapter.toJson(writer, value.pageBanner)
        writer.name("restaurants")
        listOfRestaurantAdapter.toJson(writer, value.restaurants)
        writer.name("tagList")
        listOfStringAdapter.toJson(writer, value.tagList)
        writer.name("titleMarket")
        stringAdapter.toJson(writer, value.titleMarket)
        writer.endObject()
    }

    /**
     * 53 is only the builder's initial capacity; the text is
     * GeneratedJsonAdapter(RestaurantListResponse).
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RestaurantListResponse").append(')') }
}

/*
 * Turns a JSON object into a RestaurantMenu and writes one back out with Moshi. fromJson reads
 * each known property into a nullable local, skips unknown keys, and builds the RestaurantMenu
 * once the whole object has been read. Every property except alert must be present and not null.
 * toJson always writes all nine properties in one fixed order.
 */
package alvotor.mobile.android.screens.restaurantmenu.models

import java.util.Objects

import alvotor.mobile.android.utils.Currency

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RestaurantMenuJsonAdapter(moshi: Moshi) : JsonAdapter<RestaurantMenu>() {
    /**
     * selectName returns the position of a name in this list (0 to 8), and the when in fromJson
     * depends on that. Reordering these names means reordering the branches too.
     */
    val options = JsonReader.Options.of("name", "alert", "deliveryTime", "description", "featuredItems", "fee", "imageURL", "logoURL", "menus")
    /**
     * Every non-null string property uses this adapter: name, deliveryTime, description, imageURL
     * and logoURL, not just name.
     */
    val nameAdapter = moshi.adapter<String>(String::class.java, setOf(),"name")
    /**
     * alert is the only property that is allowed to be null or missing, so it has its own nullable
     * adapter and no null check.
     */
    val alertAdapter = moshi.adapter<String?>(String::class.java, setOf(),"alert")
    val featuredItemsAdapter = moshi.adapter<List<FeaturedItem>>(Types.newParameterizedType(List::class.java, FeaturedItem::class.java), setOf(),"featuredItems")
    val feeAdapter = moshi.adapter<Currency>(Currency::class.java, setOf(), "fee")
    val menusAdapter = moshi.adapter<List<Menu>>(Types.newParameterizedType(List::class.java, Menu::class.java), setOf(), "menus")

    /**
     * For example, {"name":"A","x":1,...} stores name in branch 0, and "x" takes the -1 branch and
     * is thrown away.
     */
    override fun fromJson(reader: JsonReader): RestaurantMenu {
        reader.beginObject()
        var name: String? = null
        var alert: String? = null
        var deliveryTime: String? = null
        var description: String? = null
        var featuredItems: List<FeaturedItem>? = null
        var fee: Currency? = null
        var imageURL: String? = null
        var logoURL: String? = null
        var menus: List<Menu>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here, at the reader's
                // current path. A property that is simply absent is only caught after the loop.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> alert = alertAdapter.fromJson(reader)
                2 -> deliveryTime = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryTime", "deliveryTime", reader)
                3 -> description = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> featuredItems = featuredItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featuredItems", "featuredItems", reader)
                5 -> fee = feeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
                6 -> imageURL = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageURL", "imageURL", reader)
                7 -> logoURL = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoURL", "logoURL", reader)
                8 -> menus = menusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menus", "menus", reader)
                -1 -> {
                    // -1 means the name is not in options. The name and then its value are skipped
                    // so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing properties are checked in constructor-argument order. If both name and fee are
        // absent, the error reports name.
        return RestaurantMenu(
                name ?: throw Util.missingProperty("name", "name", reader),
                alert,
                deliveryTime ?: throw Util.missingProperty("deliveryTime", "deliveryTime", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                featuredItems ?: throw Util.missingProperty("featuredItems", "featuredItems", reader),
                fee ?: throw Util.missingProperty("fee", "fee", reader),
                imageURL ?: throw Util.missingProperty("imageURL", "imageURL", reader),

                logoURL ?: throw Util.missingProperty("logoURL", "logoURL", reader),
                menus ?: throw Util.missingProperty("menus", "menus", reader)
        )
    }

    /**
     * Properties are written in the same order as options, whatever order they had in the JSON
     * that was read.
     */
    override fun toJson(writer: JsonWriter, value_: RestaurantMenu?) {
        // A null value throws NullPointerException with this message; a nullable adapter from
        // nullSafe() has to be used instead.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_!!.name)
        writer.name("alert")
        // alert is passed on as it is, so a null alert reaches the writer as null.
        alertAdapter.toJson(writer, value_.alert)
        writer.name("deliveryTime")
        nameAdapter.toJson(writer, value_.deliveryTime)
        writer.name("description")
        nameAdapter.toJson(writer, value_.description)
        writer.name("featuredItems")
        featuredItemsAdapter.toJson(writer, value_.featuredItems)
        writer.name("fee")
        feeAdapter.toJson(writer, value_.fee)
        writer.name("imageURL")
        nameAdapter.toJson(writer, value_.imageURL)
        writer.name("logoURL")
        nameAdapter.toJson(writer, value_.logoURL)
        writer.name("menus")
        menusAdapter.toJson(writer, value_.menus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RestaurantMenu)"
    }
}

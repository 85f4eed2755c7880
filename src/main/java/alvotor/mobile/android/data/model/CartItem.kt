/*
 * Holds one serializable cart line: its price, comment, item name, who-for, quantity, item id and
 * options. The JSON keys whofor, qty and itemid map to the Kotlin names, and the item name is read
 * through a custom serializer. Equality, hashing and the text form are written by hand over all
 * seven properties.
 */
package alvotor.mobile.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.core.StringSerializer as ItemNameSerializer
import alvotor.mobile.android.utils.Currency

@Serializable
class CartItem(
    val price: Currency,
    val comment: String,
    @Serializable(with = ItemNameSerializer::class) val item: String,
    @SerialName("whofor") val whoFor: String,
    @SerialName("qty") val quantity: Int,
    @SerialName("itemid") val itemId: String,
    val options: List<CartItemOption>,
) {

    /**
     * Two lines that differ in any field, even just the comment, are not equal, and options are
     * compared as lists, element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItem) return false

        if (price != other.price) return false
        if (comment != other.comment) return false
        if (item != other.item) return false
        if (whoFor != other.whoFor) return false
        if (quantity != other.quantity) return false
        if (itemId != other.itemId) return false
        if (options != other.options) return false

        return true
    }

    /**
     * This uses the same seven fields as equals, so equal items always hash alike. Each step
     * multiplies the running result by 31 before adding the next field's hash.
     */
    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + item.hashCode()
        result = 31 * result + whoFor.hashCode()
        result = 31 * result + quantity
        result = 31 * result + itemId.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        // The item property is labelled name in this text.
        return "CartItem(price=$price, comment=$comment, name=$item, whoFor=$whoFor, quantity=$quantity, itemId=$itemId, options=$options)"
    }
}

/*
 * Cart rows carry a type tag naming one of five kinds.
 */
package app.cartrows

abstract class CartRow {
    abstract val type: CartRowType

    enum class CartRowType {
        RESTAURANT_NAME,
        FOOD_ITEM,
        WHO_FOR,
        ITEM_OPTION,
        COMMENT
    }
}

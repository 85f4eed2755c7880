/*
 * Option group data: options with string prices, plus atLeast and atMost selection limits.
 */
package app.cart.ui

data class CoreOptionGroup(
    val id: String,
    val name: String,
    val options: List<CoreOption>,
    val atMost: Int,
    val atLeast: Int
) {
    data class CoreOption(
        val id: String,
        val name: String,
        val price: String
    )
}

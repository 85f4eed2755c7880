/*
 * Data class supplying ChipItem's id, name and an optional, default-null icon.
 */
package app.cart.ui

import app.ui.listeners.ChipItem

data class ChipData(
    override val id: String,
    override val name: String,
    override val icon: Int? = null
) : ChipItem

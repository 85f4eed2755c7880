/*
 * Contract for items shown as chips; every property may be null.
 */
package app.ui.listeners

interface ChipItem {
    val id: String?
    val name: String?
    val icon: Int?
}

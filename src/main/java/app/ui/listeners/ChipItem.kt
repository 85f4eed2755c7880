package app.ui.listeners

/**
 * Data behind one chip; any field may be null.
 */
interface ChipItem {
    fun getId(): String?
    fun getName(): String?
    fun getIcon(): Int?
}

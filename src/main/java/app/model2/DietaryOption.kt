/*
 * Defines the fixed set of dietary tags shown as chips, each with a default id, label and drawable
 * icon. The subclasses are plain classes, so two `VeganOption()` instances are not equal and
 * should be matched by id. The base allows a null icon, but every subclass narrows it to a
 * non-null Int.
 */
package app.model2

import app.ui.listeners.ChipItem
import alvotor.mobile.android.R

sealed class DietaryOption(
    override open val id: String,
    override open val name: String,
    override open val icon: Int?
) : ChipItem {

    /**
     * Callers normally write `VegetarianOption()` to get id "vegetarian". Arguments passed
     * explicitly replace those defaults.
     */
    class VegetarianOption(
        override val id: String = "vegetarian",
        override val name: String = "Vegetarian",
        override val icon: Int = R.drawable.icon_vegetarian
    ) : DietaryOption(id, name, icon)

    class VeganOption(
        override val id: String = "vegan",
        override val name: String = "Vegan",
        override val icon: Int = R.drawable.icon_vegan
    ) : DietaryOption(id, name, icon)

    class GlutenFreeOption(
        override val id: String = "gluten_free",
        override val name: String = "Gluten Free",
        override val icon: Int = R.drawable.icon_gf
    ) : DietaryOption(id, name, icon)

    class SpicyOption(
        override val id: String = "spicy",
        override val name: String = "Spicy",
        override val icon: Int = R.drawable.icon_spicy
    ) : DietaryOption(id, name, icon)
}

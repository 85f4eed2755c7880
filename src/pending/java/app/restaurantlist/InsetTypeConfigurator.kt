package app.restaurantlist

import app.insets.InsetsTypeApplier

fun InsetTypeConfigurator(): Function1<InsetsTypeApplier, Unit> = Function@ {
    // Insets are applied as margins, not padding.
    it.applyMargins()
}

package app.restaurantlist

import app.insets.InsetsScope

fun ApplyInsetsAction(): Function1<InsetsScope, Unit> = Function@ {
    // Only the bottom edge takes insets, applied as margins.
    it.applyTypes(
            bottom = true,
            typeConfigurator = InsetTypeConfigurator(),
    )
}

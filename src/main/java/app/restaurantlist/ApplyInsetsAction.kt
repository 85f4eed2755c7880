package app.restaurantlist

import dev.chrisbanes.insetter.InsetterDsl as InsetsScope

fun ApplyInsetsAction(): Function1<InsetsScope, Unit> = Function@ {
    // Only the navigation bars (the bottom edge) take insets, applied as margins.
    it.type(
            navigationBars = true,
            f = InsetTypeConfigurator(),
    )
}

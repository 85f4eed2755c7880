/*
 * Makes the chosen inset types apply as margins on the view.
 */
package app.restaurantlist

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as InsetsTypeApplier

fun InsetTypeConfigurator(): Function1<InsetsTypeApplier, Unit> = Function@ {
    it.margin()
}

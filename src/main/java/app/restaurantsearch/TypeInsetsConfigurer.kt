/*
 * Applies the selected inset types to the view as margin.
 */
package app.restaurantsearch

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as InsetsTypeApplier

val TypeInsetsConfigurer = { typeInsetsApplier: InsetsTypeApplier ->
  typeInsetsApplier.margin()
}

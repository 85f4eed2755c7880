package app.restaurantsearch

import app.insets.InsetsTypeApplier

/**
 * Applies the selected inset types as margins on the view.
 */
val TypeInsetsConfigurer = { typeInsetsApplier: InsetsTypeApplier ->
  typeInsetsApplier.applyMargins()
}

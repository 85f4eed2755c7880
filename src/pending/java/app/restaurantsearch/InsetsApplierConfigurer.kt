package app.restaurantsearch

import app.insets.InsetsScope

/**
 * Selects only the third inset type flag, applied as margins.
 */
val InsetsApplierConfigurer = { insetsApplier: InsetsScope ->
  insetsApplier.applyTypes(false, false, true, false, false, false, false, false, TypeInsetsConfigurer)
}

/*
 * Sets only the third of eight inset type flags and handles it with TypeInsetsConfigurer.
 */
package app.restaurantsearch

import dev.chrisbanes.insetter.InsetterDsl as InsetsScope

val InsetsApplierConfigurer = { insetsApplier: InsetsScope ->
  insetsApplier.type(false, false, true, false, false, false, false, false, TypeInsetsConfigurer)
}

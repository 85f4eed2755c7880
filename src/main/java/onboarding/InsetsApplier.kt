/*
 * Applies padding for both the status bar and navigation bar insets, using InsetsTypeConfigurator.
 */
package onboarding

import dev.chrisbanes.insetter.InsetterDsl

internal val InsetsApplier = fun InsetterDsl.() {
    type(navigationBars = true, statusBars = true, f = InsetsTypeConfigurator)
}

package onboarding

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal val InsetsTypeConfigurator = fun InsetterApplyTypeDsl.() {
    // Passed to type() by InsetsApplier as its configuration block.
    padding()
}

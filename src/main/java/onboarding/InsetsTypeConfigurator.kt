package onboarding

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as e_2

internal val InsetsTypeConfigurator = fun e_2.() {
    // Passed to type() by InsetsApplier as its configuration block.
    padding()
}

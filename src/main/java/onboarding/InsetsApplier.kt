package onboarding

import dev.chrisbanes.insetter.InsetterDsl as f

internal val InsetsApplier = fun f.() {
    // InsetsTypeConfigurator is passed along as the type configuration block.
    type(navigationBars = true, statusBars = true, f = InsetsTypeConfigurator)
}

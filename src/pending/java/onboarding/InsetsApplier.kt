package onboarding

import app.insets.f

internal val InsetsApplier = fun f.() {
    // InsetsTypeConfigurator is passed along as the type configuration block.
    f.a(this, false, true, true, false, false, false, false, false, InsetsTypeConfigurator, 249)
}

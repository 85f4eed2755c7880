package onboarding

import app.insets.e_2

internal val InsetsTypeConfigurator = fun e_2.() {
    // Passed to f.a by InsetsApplier as its configuration block.
    e_2.b(this, false, 1)
}

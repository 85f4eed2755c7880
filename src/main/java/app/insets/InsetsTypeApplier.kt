package app.insets

import dev.chrisbanes.insetter.sidesOf

class InsetsTypeApplier constructor(val type: Int, var builder: InsetsState.Builder){

    fun applyPadding(invalidate: Boolean = false) {

        builder = builder.apply {

            // type is the flag value added, and the result of sidesOf selects which fields receive
            // it.
            this.padding.addFlags(type, sidesOf(false, false, false, false, true, true))

            // Only with invalidate is type also recorded in changes.
            if (invalidate)
                changes = changes or type

        }
    }

    fun applyMargins(invalidate: Boolean = false) {

        builder = builder.apply {

            this.margins.addFlags(type, sidesOf(false, false, false, false, true, true))

            if (invalidate)
                changes = changes or type
        }
    }

}

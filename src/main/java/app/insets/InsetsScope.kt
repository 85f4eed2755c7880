/*
 * Collects padding and margin choices into an InsetsState.Builder. applyTypes turns the chosen
 * inset kinds into a bit mask, runs the block on an InsetsTypeApplier that carries that mask and
 * the builder, and then keeps the builder the applier holds afterward.
 */
package app.insets

class InsetsScope {

    var builder = InsetsState.Builder()


    fun applyTypes(
            ime: Boolean = false,
            navigationBars: Boolean = false,
            statusBars: Boolean = false,
            systemGestures: Boolean = false,
            tappableElement: Boolean = false,
            waterfall: Boolean = false,
            captionBars: Boolean = false,
            displayCutout: Boolean = false,
            block: InsetsTypeApplier.() -> Unit) {

        // Bits 1, 2, 4 and 8 are the same bits Insets.addFlags tests; for example, ime plus
        // statusBars gives 9.
        var v = 0

        if (ime) v = v or 8

        if (navigationBars) v = v or 2

        if (statusBars) v = v or 1

        if (systemGestures) v = v or 0x10

        if (waterfall) v = v or 0x80

        if (captionBars) v = v or 4

        if (displayCutout) v = v or 0x40

        if (tappableElement) v = v or 0x20

        // With no kind chosen the mask stays 0, and ORing 0 into any field would add nothing.
        if (v == 0)
            throw IllegalArgumentException("A type is required")

        val applier = InsetsTypeApplier(v, builder)

        block.invoke(applier)

        builder = applier.builder
    }


}

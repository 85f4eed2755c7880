/*
 * Carries a view list's insets, its consumed insets and flags, plus a typeMask and the last
 * WindowInsetsCompat. Builder gathers padding and margin Insets, a changes mask and the views
 * before a state is made. merge folds a state's consumed insets back into its insets.
 */
package app.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.OnApplyInsetsListener as InsetsListener

class InsetsState internal constructor(
        internal val insets: Insets,
        internal val consumed: Insets,
        listener: InsetsListener?,
        types: Int,
        internal val flags: Int,
        internal val views: List<View>
) {

    internal var typeMask = 0

    internal var compat: WindowInsetsCompat? = null

    class Builder {

        var padding = Insets()
        var margins = Insets()
        /**
         * Accumulates the type masks for which applyPadding or applyMargins was called with
         * invalidate set to true.
         */
        var changes = 0
        var views = ArrayList<View>()
    }

    internal companion object {

        /**
         * Returns state.insets itself when nothing is consumed. Otherwise it builds a new Insets
         * in which each field is the OR of both; for example, statusBars 1 with consumed 4 gives
         * 5.
         */
        internal fun merge(state: InsetsState): Insets {

            var insets = state.insets
            val consumed = state.consumed

            if (!consumed.isEmpty()) {

                val merged = Insets()

                merged.statusBars = insets.statusBars or consumed.statusBars
                merged.navigationBars = insets.navigationBars or consumed.navigationBars
                merged.captionBars = insets.captionBars or consumed.captionBars
                merged.ime = insets.ime or consumed.ime

                insets = merged
            }

            return insets
        }
    }

}

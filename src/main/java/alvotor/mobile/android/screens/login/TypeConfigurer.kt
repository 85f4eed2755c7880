/*
 * Makes the insetter apply the selected window insets as view margins.
 */
package alvotor.mobile.android.screens.login

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object TypeConfigurer : (InsetterApplyTypeDsl) -> Unit {

    override fun invoke(p1: InsetterApplyTypeDsl) {
        p1.margin()
    }
}

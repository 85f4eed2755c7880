/*
 * Exposes the two view builders as lists of factory functions, one without a style attribute and
 * one with it.
 */
package app.view.factory

import android.content.Context
import android.view.View

object ViewFactories {

    val viewFactories: List<(Class<out View>, Context) -> View> = listOf(::instantiateView)
    val themeAttrViewFactories: List<(Class<out View>, Context, Int) -> View> =
        listOf(::instantiateThemeAttrStyledView)

}

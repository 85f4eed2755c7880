/*
 * Function object that capitalizes only a lower-case first character and keeps the rest; empty
 * strings and other first characters come back unchanged.
 */
package app.core

import java.util.Locale
import kotlin.jvm.internal.Lambda

object CapitalizeFirstLetter : Lambda<String>(1), (String) -> String {
    override fun invoke(p1: String): String {
        var str = p1
        val locale = Locale.getDefault()
        if (!str.isEmpty()) {
            val firstChar = str[0]
            if (Character.isLowerCase(firstChar)) {
                // Title case wins when it differs from upper case, e.g. 'ǆ' becomes 'ǅ' rather
                // than 'Ǆ'; otherwise the default locale upper-cases the first character.
                str = if (Character.toTitleCase(firstChar) != Character.toUpperCase(firstChar)) {
                    StringBuilder().append(Character.toTitleCase(firstChar))
                        .append(str.substring(1)).toString()
                } else {
                    val substring = str.substring(0, 1)
                    val upperCase = substring.uppercase(locale)
                    val stringBuilder = StringBuilder(upperCase)
                    stringBuilder.append(str.substring(1)).toString()
                }
            }
        }
        return str
    }
}

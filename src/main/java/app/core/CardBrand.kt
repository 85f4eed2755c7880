/*
 * Identifies a card's brand from its digits. Each brand object compiles a prefix pattern and a
 * full-number pattern, and carries a length array and an allowed length range. fromCardNumber
 * strips non-digits and returns the first brand, in a fixed order, whose prefix matches; otherwise
 * it returns UnknownCardBrand. toString gives the display name.
 */
package app.core

import java.util.regex.Pattern

sealed class CardBrand(
    iinPattern: String,
    fullPatternSuffix: String,
    val cardNumberLengths: Array<Int>,
    val lengthRange: IntRange
) {
    companion object {
        /**
         * The brand whose IIN prefix starts [cardNumber] (spaces and dashes ignored), or
         * [UnknownCardBrand].
         */
        fun fromCardNumber(cardNumber: String): CardBrand {
            val digits = cardNumber.filter { it.isDigit() }
            // For example, '4111-1111' becomes '41111111' and matches Visa's '^4'; input with no
            // digits always yields UnknownCardBrand.
            return listOf(VisaCardBrand, MastercardBrand, AmexCardBrand, DiscoverCardBrand)
                .firstOrNull { digits.isNotEmpty() && it.pattern.matcher(digits).find() } ?: UnknownCardBrand
        }
    }

    val pattern: Pattern = Pattern.compile(
        iinPattern
    )

    /**
     * An empty suffix, as for Mastercard and Discover, makes the full pattern identical to the
     * prefix pattern.
     */
    val fullPattern: Pattern = Pattern.compile(
        "$iinPattern$fullPatternSuffix"
    )

    object UnknownCardBrand : CardBrand("", "", arrayOf(4, 4, 4, 4), 7..19)

    object VisaCardBrand : CardBrand("^4", "(?:[0-9]{12,17})$", arrayOf(4, 4, 4, 4), 13..19)

    object MastercardBrand : CardBrand("^(?:5[1-5]|2(?!2([01]|20)|7(2[1-9]|3))[2-7][0-9]{2})", "", arrayOf(4, 4, 4, 4), 16..16)

    object AmexCardBrand : CardBrand("^3[47]", "(?:[0-9]{13})$", arrayOf(4, 6, 5), 15..15)

    object DiscoverCardBrand :
        CardBrand("^(?:6011|65|64[4-9]|62212[6-9]|6221[3-9]|622[2-8]|6229[01]|62292[0-5])", "", arrayOf(4, 4, 4, 4), 16..16)

    /**
     * @return a brand displayable to the user.
     */
    override fun toString(): String {
        return when (this) {
            UnknownCardBrand -> ""
            VisaCardBrand -> "Visa"
            MastercardBrand -> "Mastercard"
            AmexCardBrand -> "American Express"
            DiscoverCardBrand -> "Discover"
        }
    }
}

/*
 * Models a payment method as a card, bank account or token, all sharing an id from the base class.
 * Card input from a form goes through validate, which returns either a new card or the first error
 * message. The card's toString hides the CVV and all but the last four digits.
 */
package app.model2

import app.core.CardBrand
import common.ValidationResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
sealed class PaymentMethod(
    open val id: String
) {
    data class CreditCard(
        override val id: String,
        val nickname: String?,
        val cardNumber: String,
        val type: CardBrand,
        val needsCVV: Boolean,
        val name: String,
        val expMonth: String,
        val expYear: String,
        val street: String,
        val city: String,
        val zip: String,
        val cvv: String
    ) : PaymentMethod(id) {
        /**
         * Keeps only the last four characters, so "4111111111111111" gives "x1111". A shorter
         * number is shown whole.
         */
        val maskedCardNumber: String
            get() = "x${cardNumber.takeLast(4)}"

        override fun toString(): String =
            "CreditCard(id=$id, nickname=$nickname, cardNumber=$maskedCardNumber, type=$type, " +
                "needsCVV=$needsCVV, name=$name, expMonth=$expMonth, expYear=$expYear, " +
                "street=$street, city=$city, zip=$zip, cvv=****)"

        companion object {
            /**
             * The card the form makes (a new one, id "new"), or the first message of what to
             * correct, in the form's order. [expiry] is "MM/YY"; a card expiring in this month is
             * still good.
             */
            fun validate(
                holder: String, number: String, cvv: String, brand: CardBrand, address: String,
                postcode: String, nickname: String, city: String, expiry: String,
                currentMonth: Int, currentYear: Int
            ): ValidationResult<CreditCard> {
                // Spaces and dashes are dropped here. The digits-only string is both checked and
                // stored.
                val digits = number.filter { it.isDigit() }
                // Without a '/', both substring calls return the whole text. So "1226" gives month
                // 1226, which the range check below rejects.
                val month = expiry.substringBefore('/').toIntOrNull()
                val year = expiry.substringAfter('/').toIntOrNull()
                val message = when {
                    holder.isBlank() -> "Please enter the name on the card."
                    brand == CardBrand.UnknownCardBrand -> "Please enter a Visa, Mastercard, American Express or Discover card number."
                    // fullPattern ends in $ where a brand has a length suffix; without one, lengthRange is its length
                    digits.length !in brand.lengthRange || !brand.fullPattern.matcher(digits).find() ->
                        "The $brand card number is not valid."
                    // The year text must be exactly two characters, so "12/2026" is rejected. This
                    // means currentYear must be two-digit too (e.g. 25); with 2025, every card
                    // reads as expired.
                    month == null || month !in 1..12 || year == null || expiry.substringAfter('/').length != 2 ->
                        "Please enter the expiration month and year."
                    // With currentMonth 6 and currentYear 25, "06/25" passes and "05/25" is
                    // expired.
                    year < currentYear || (year == currentYear && month < currentMonth) -> "The card has expired."
                    // American Express codes need 4 digits; every other brand needs 3.
                    cvv.length != (if (brand == CardBrand.AmexCardBrand) 4 else 3) || !cvv.all { it.isDigit() } ->
                        "The security code is ${if (brand == CardBrand.AmexCardBrand) 4 else 3} digits."
                    address.isBlank() -> "Please enter the billing address."
                    city.isBlank() -> "Please enter the billing city."
                    // The postcode is not trimmed, so " 12345" fails.
                    postcode.length != 5 || !postcode.all { it.isDigit() } -> "Please enter a 5-digit zip code."
                    else -> null
                }
                // Month and year are non-null here, because a null would have hit the expiry
                // branch. "%02d" turns 7 into "07". A blank nickname becomes null, and needsCVV is
                // false.
                return if (message != null) ValidationResult.invalid(message) else ValidationResult.valid(
                    CreditCard(
                        "new", nickname.ifBlank { null }, digits, brand, false, holder.trim(),
                        "%02d".format(month), "%02d".format(year), address.trim(), city.trim(), postcode, cvv
                    )
                )
            }
        }
    }

    /**
     * This is not a data class, so equality is by reference.
     */
    class BankAccount(
        id: String,
        val nickname: String?,
        val accountName: String,
        val billingAddress: String,
        val isDefault: Boolean
    ) : PaymentMethod(id) {
        companion object
    }

    class TokenPayment(
        id: String,
        val token: String
    ) : PaymentMethod(id) {
        companion object
    }

    companion object
}

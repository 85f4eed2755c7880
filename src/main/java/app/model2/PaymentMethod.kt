package app.model2

import app.core.CardBrand
import com.squareup.moshi.JsonClass as u_2

@u_2(generateAdapter = false)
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
         * Keeps only the last four characters, e.g. "4111111111111111" gives "x1111"; shorter
         * numbers stay whole.
         */
        val maskedCardNumber: String
            get() = "x${cardNumber.takeLast(4)}"

        /**
         * Replaces the generated data-class toString so the full number and CVV never print.
         */
        override fun toString(): String =
            "CreditCard(id=$id, nickname=$nickname, cardNumber=$maskedCardNumber, type=$type, " +
                "needsCVV=$needsCVV, name=$name, expMonth=$expMonth, expYear=$expYear, " +
                "street=$street, city=$city, zip=$zip, cvv=****)"
    }

    /**
     * Plain class, not data: equality is by reference, with no generated toString.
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

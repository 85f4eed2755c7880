package handlers

import alvotor.mobile.android.screens.newpayment.NewPaymentFragment
import app.core.CardBrand
import io.reactivex.functions.Consumer

/**
 * The card number follows the brand its digits start with: grouped as that brand's cards print
 * (4-6-5 for American Express, else 4-4-4-4) and no longer than its longest number. [kind] 5 is
 * the new-payment screen's.
 */
class CardNumberConsumer(private val target: Any, private val kind: Int) : Consumer<CardBrand> {

    override fun accept(brand: CardBrand) {
        val cardNumberField = (target as NewPaymentFragment).binding.cardNumberField
        cardNumberField.maxLength = brand.lengthRange.last
        cardNumberField.grouping = brand.cardNumberLengths
    }
}

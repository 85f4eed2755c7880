/*
 * Observer that fills the cart totals view from a CartTotals value, destructured into ten fields
 * in component order. The tax shown is tax plus dining. The delivery and additional fee rows are
 * hidden when zero, and the tip row follows showTipSection. At the end the layout is asked to
 * remeasure.
 */
package app.ordertracking

import android.view.View
import androidx.lifecycle.Observer
import alvotor.mobile.android.data.model.CartTotals
import alvotor.mobile.android.screens.ordertracking.OrderTrackingFragment
import alvotor.mobile.android.utils.Currency

internal class CartTotalsObserver(val fragment: OrderTrackingFragment) : Observer<CartTotals> {
    override fun onChanged(totalsContainer: CartTotals) {
        val cartTotalView = fragment.binding.cartTotalView
        val (subtotal, taxTotal, diningTotal, discountTotal, deliveryAmount, tipAmount, showTipSection, grandTotal, additionalFee, finalTotal) = totalsContainer

        cartTotalView.binding.subtotalValue.text = subtotal.toDisplayString()

        // Summed as BigDecimal, so 1.50 tax and 0.25 dining give 1.75; toPlainString keeps
        // exponent notation out of the Currency text.
        cartTotalView.binding.taxValue.text = Currency(taxTotal.amount.toBigDecimal().plus(diningTotal.amount.toBigDecimal()).toPlainString()).toDisplayString()

        cartTotalView.binding.discountValue.text = discountTotal.toDisplayString()
        // Zero is detected by equality with Currency("0.00"), which hides both the label and the
        // value.
        if (deliveryAmount == Currency("0.00")) {
            cartTotalView.binding.deliveryValue.visibility = View.GONE
            cartTotalView.binding.deliveryLabel.visibility = View.GONE
        } else {
            cartTotalView.binding.deliveryValue.text = deliveryAmount.toDisplayString()
        }

        if (showTipSection) {
            cartTotalView.binding.tipValue.text = tipAmount.toDisplayString()
        } else {
            cartTotalView.binding.tipValue.visibility = View.GONE
            cartTotalView.binding.tipLabel.visibility = View.GONE
        }

        cartTotalView.binding.grandTotalValue.text = grandTotal.toDisplayString()

        if (additionalFee == Currency("0.00")) {
            cartTotalView.binding.additionalFeeValue.visibility = View.GONE
            cartTotalView.binding.additionalFeeLabel.visibility = View.GONE
        } else {
            cartTotalView.binding.additionalFeeValue.text = additionalFee.toDisplayString()
        }

        cartTotalView.binding.finalTotalValue.text = finalTotal.toDisplayString()
        // Requested after all text and visibility changes so the totals layout remeasures once.
        cartTotalView.binding.totalsLayout.requestLayout()
    }
}

/*
 * Keeps the cart footer's coupon and gift card rows in step with the observed cart, and reports
 * stream errors as a toast.
 */
package observers

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.Cart
import alvotor.mobile.android.screens.cart.CartFragment
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The cart screen's observers: kind 1 shows the cart's coupon and gift card in the footer (or the
 * prompts to add them); kind 2 reports a failed cart load.
 */
class CartObserver(private val fragment: CartFragment, private val kind: Int) : Observer<Cart>, Consumer<Throwable> {

    /**
     * Each change redraws both rows from scratch, so stale coupons or gift cards never stay
     * visible.
     */
    override fun onChanged(value: Cart) {
        val footer = fragment.cartFooterLayout
        val coupon = value.coupon
        // A coupon that exists but is not applied is treated like no coupon.
        if (coupon != null && coupon.isApplied) {
            footer.showCoupon(coupon)
        } else {
            // Without an applied coupon the footer shows the add-a-coupon prompt and hides the
            // coupon row and its remove icon.
            footer.binding.couponText.setText(R.string.cart_have_coupon)
            footer.binding.removeCoupon.setImageDrawable(null)
            footer.binding.couponRow.visibility = View.GONE
        }
        val giftCard = value.giftCard
        // Any gift card is shown; unlike the coupon, it has no applied check.
        if (giftCard != null) {
            footer.showGiftCard(giftCard)
        } else {
            // Without a gift card the footer shows the add-a-gift-card prompt and hides the row.
            footer.binding.giftCardText.setText(R.string.cart_have_gift_card)
            footer.binding.removeGiftCard.setImageDrawable(null)
            footer.binding.giftCardRow.visibility = View.GONE
        }
    }

    override fun accept(error: Throwable) {
        Timber.e(error)
        // A null message comes out as "There was a network issue: null".
        Toast.makeText(fragment.context, "There was a network issue: " + error.message, Toast.LENGTH_LONG).show()
    }
}

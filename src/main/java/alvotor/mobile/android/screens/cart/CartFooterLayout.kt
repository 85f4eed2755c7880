/*
 * Drives the cart screen's footer: tip choices, plus the rows for an applied coupon and gift card.
 * updateTipSelection records which tip button in the group is checked, so toggleLastTip can flip
 * that button later. The tip switch handler hides or shows the group and hands tip changes to the
 * enclosing CartFragment. The footer's views come from a binder that is built the first time it is
 * touched.
 */
package alvotor.mobile.android.screens.cart

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import android.widget.RadioButton
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.data.model.GiftCard
import app.cart.callbacks.CartFooterBinder

class CartFooterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Built on first access rather than in the constructor, so each later call reuses the same
     * bound views.
     */
    val binding by lazy { CartFooterBinder(this)() }
    var lastTip: RadioButton? = null
    var lastTipId: Int = 0

    /**
     * Needs updateTipSelection to have stored a button first; while lastTip is still null, the !!
     * throws.
     */
    fun toggleLastTip() = lastTip!!.toggle()

    /**
     * Stores the checked id even when it matches none of the five tips, but only a match replaces
     * lastTip. With nothing checked, RadioGroup gives -1, so lastTipId becomes -1 and the previous
     * button is kept.
     */
    fun updateTipSelection() {
        lastTipId = binding.tipGroup.checkedRadioButtonId
        when (lastTipId) {
            R.id.tip10 -> lastTip = binding.tip10
            R.id.tip15 -> lastTip = binding.tip15
            R.id.tip20 -> lastTip = binding.tip20
            R.id.tip25 -> lastTip = binding.tip25
            R.id.tipOther -> lastTip = binding.tipOther
        }
    }

    /**
     * The tip switch shows or hides the tip choices; switched off, the cart's tip goes to none, and
     * switched on again, the checked choice's tip is asked for as its click would (nothing if none).
     */
    fun onTipSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        binding.tipGroup.visibility = if (isChecked) VISIBLE else GONE
        if (!isChecked) {
            FragmentManager.findFragment<CartFragment>(this).updateTip("https://www.shop.example/tip/?mode=perc&tipPerc=0")
        } else {
            // Sets the stored id to the value RadioGroup uses for "nothing checked" before the
            // current checked id goes to the fragment's listener.
            lastTipId = -1
            FragmentManager.findFragment<CartFragment>(this).radioCheckedListener.onCheckedChanged(binding.tipGroup, binding.tipGroup.checkedRadioButtonId)
        }
    }

    /**
     * Shows the row with a close icon on its remove button and repeats the coupon's value in both
     * the label and the amount column.
     */
    fun showCoupon(coupon: Coupon) {
        binding.couponLabel.text = "${coupon.name} applied (${coupon.value?.toDisplayString()})"
        binding.removeCoupon.setImageResource(R.drawable.icon_close)
        binding.couponRow.visibility = VISIBLE
        binding.couponAmount.text = coupon.value?.toDisplayString()
    }

    fun showGiftCard(giftCard: GiftCard) {
        // The label shows the card's remaining balance, while the amount column shows the value
        // being applied.
        binding.giftCardLabel.text = "Gift card applied. (Balance ${giftCard.remainingBalance.toDisplayString()})"
        binding.removeGiftCard.setImageResource(R.drawable.icon_close)
        binding.giftCardRow.visibility = VISIBLE
        binding.giftCardAmount.text = giftCard.value.toDisplayString()
    }
}

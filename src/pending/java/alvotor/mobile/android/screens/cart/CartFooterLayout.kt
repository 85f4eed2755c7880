package alvotor.mobile.android.screens.cart

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.Coupon
import alvotor.mobile.android.data.model.GiftCard
import alvotor.mobile.android.databinding.CartFooterBinding

class CartFooterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding by lazy { CartFooterBinding.bind(this) }
    var lastTip: RadioButton? = null
    var lastTipIndex: Int = 0

    /**
     * Throws unless updateTipSelection has run at least once while one of the five tip buttons was
     * checked.
     */
    fun toggleLastTip() = lastTip!!.toggle()

    fun updateTipSelection() {
        // Holds the checked button's view id, not a position; RadioGroup reports -1 when nothing
        // is checked.
        lastTipIndex = binding.tipGroup.checkedRadioButtonId
        // An id matching none of the tip buttons leaves lastTip at its previous value.
        when (lastTipIndex) {
            R.id.tip10 -> lastTip = binding.tip10
            R.id.tip15 -> lastTip = binding.tip15
            R.id.tip20 -> lastTip = binding.tip20
            R.id.tip25 -> lastTip = binding.tip25
            R.id.tipOther -> lastTip = binding.tipOther
        }
    }

    fun showCoupon(coupon: Coupon) {
        binding.couponLabel.text = "${coupon.code} applied (${coupon.discount?.toDisplayString()})"
        binding.removeCoupon.setImageResource(R.drawable.icon_close)
        binding.couponRow.visibility = VISIBLE
        binding.couponAmount.text = coupon.discount?.toDisplayString()
    }

    fun showGiftCard(giftCard: GiftCard) {
        binding.giftCardLabel.text = "Gift card applied. (Balance ${giftCard.remainingBalance.toDisplayString()})"
        binding.removeGiftCard.setImageResource(R.drawable.icon_close)
        binding.giftCardRow.visibility = VISIBLE
        binding.giftCardAmount.text = giftCard.value.toDisplayString()
    }
}

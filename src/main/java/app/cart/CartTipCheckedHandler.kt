package app.cart

import android.widget.RadioGroup
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.cart.CartFragment
import timber.log.Timber

/**
 * The cart's kind of the app's merged listener `app.cart.ui.CheckedChangeHandler` (still pending
 * with the new option dialog's RadioSectionView, its kind 0), under the same (target, kind) shape:
 * a tip choice asks for that percentage, "Other" (or the current choice again, when it is "Other")
 * opens the custom tip dialog; changes are ignored while a request is pending.
 */
class CartTipCheckedHandler(private val target: Any, private val kind: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        val cartFragment = target as CartFragment
        if (cartFragment.requestInFlight) {
            return
        }
        Timber.d("onCheckedChanged %s", i)
        val cartFooterLayout = cartFragment.cartFooterLayout
        if (i == cartFooterLayout.lastTipIndex) {
            if (i == R.id.tipOther) {
                cartFragment.showTipDialog()
            }
            return
        }
        val str = when (i) {
            R.id.tip10 -> "10"
            R.id.tip15 -> "15"
            R.id.tip20 -> "20"
            R.id.tip25 -> "25"
            else -> "other"
        }
        if (str == "other") {
            cartFragment.showTipDialog()
        } else {
            // The percentage becomes the tipPerc query value; tip15 gives tipPerc=15.
            cartFragment.updateTip("https://www.shop.example/tip/?mode=perc&tipPerc=$str")
        }
    }
}

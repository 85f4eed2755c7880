package app.cart

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * The cart's kind (1) of the app's merged dialog listener `app.addresslist.handlers.DialogClickListener`
 * (still pending), under the same (target, index) shape: "Later" in the refused-time dialog moves
 * on from the cart to ordering for later, with the cart's restaurants and total.
 */
class CartLaterClickListener(private val target: Any, private val index: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        val f = target as CartFragment
        val total = f.cartFooterLayout.binding.totalText.text.toString()
        var amt = 0.0
        var flag = true
        try {
            // The first character is the currency sign.
            amt = total.substring(1).toDouble()
        } catch (e: Exception) {
        }
        if (amt != 0.0) flag = false
        val bundle = Bundle()
        bundle.putParcelable("restaurant", null)
        bundle.putStringArray("restIds", f.restaurantIds.toTypedArray())
        bundle.putString("orderTotal", total)
        bundle.putBoolean("giftCardCoversTotal", flag)
        f.findNavController().navigate(R.id.action_cartFragment_to_orderLaterFragment, bundle, null)
    }
}

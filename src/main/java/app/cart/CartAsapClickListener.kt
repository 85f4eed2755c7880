package app.cart

import android.content.DialogInterface
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * The cart's kind (1) of the app's merged dialog listener `app.addresslist.handlers.SwitchClickListener`
 * (still pending), under the same (target, kind) shape: "ASAP" in the refused-time dialog checks
 * an as-soon-as-possible delivery instead.
 */
class CartAsapClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (target as CartFragment).checkDeliveryTime(null)
    }
}

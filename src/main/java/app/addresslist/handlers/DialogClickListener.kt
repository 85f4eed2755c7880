/*
 * Handles a dialog button click for one of two fragments, chosen by index. Index 0 opens location
 * settings from the address list; any other value leaves the cart for the order-later screen. The
 * target must be the fragment type matching its index, or the cast throws ClassCastException.
 */
package app.addresslist.handlers

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment2
import java.io.Serializable
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.addresslist.AddressListFragment
import alvotor.mobile.android.screens.cart.CartFragment
import alvotor.mobile.android.screens.restaurantlist.model.MiniRestaurant

class DialogClickListener(val target: BaseFragment2, val index: Int) :
    DialogInterface.OnClickListener {
        /**
         * The action depends only on index; the dialog and the clicked button passed in are not
         * read.
         */
        override fun onClick(di: DialogInterface, i: Int) {
            when(index) {
                // Opens the system location settings
                0 ->  {
                    val f = target as AddressListFragment
                    f.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                // Moves on from the cart to ordering for later
                else ->  {
                    val f = target as CartFragment
                    val total = f.cartFooterLayout.binding.totalText.text.toString()
                    var amt = 0.0
                    // Example: "$12.50" parses to 12.5, so flag turns false; text that fails to
                    // parse is caught and also clears flag.
                    var flag = true
                    try {
                        // The first character is the currency sign
                        amt = total.substring(1).toDouble()
                    } catch (e: Exception) { flag = false }
                    // flag stays true only for a total that parses to zero, such as "$0.00".
                    if (amt != 0.0) flag = false
                    val mIds = f.restaurantIds.toTypedArray()
                    val bundle = Bundle()
                    // A null restaurant is stored under "restaurant" in either branch; if
                    // MiniRestaurant were neither type, the key would be left out.
                    if (Parcelable::class.java.isAssignableFrom(MiniRestaurant::class.java)) {
                        bundle.putParcelable("restaurant", null)
                    } else if (Serializable::class.java.isAssignableFrom(MiniRestaurant::class.java)) {
                        bundle.putSerializable("restaurant", null)
                    }
                    bundle.putStringArray("restIds", mIds)
                    bundle.putString("orderTotal", total)
                    bundle.putBoolean("giftCardCoversTotal", flag)
                    // The keys restIds, orderTotal, giftCardCoversTotal and restaurant must match
                    // the argument names the destination reads.
                    f.findNavController().navigate(R.id.action_cartFragment_to_orderLaterFragment,
                        bundle, null)
                }
            }

        }

}

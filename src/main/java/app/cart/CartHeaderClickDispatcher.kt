package app.cart

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.cart.CartFragment

/**
 * The cart's kind (4) of the app's merged click listener `app.ui.ViewClickDispatcher` (still
 * pending), under the same (target, kind) shape: the cart's header opens the restaurants of the
 * selected address's zone ("" when there is none). The selected profile is the session's.
 */
class CartHeaderClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val t = target as CartFragment
        var zoneId = ""
        val selectedProfile = t.viewModel.session.deliveryProfile
        if (selectedProfile != null) {
            zoneId = selectedProfile.zoneID
        }
        val args = Bundle()
        args.putString("zoneId", zoneId)
        NavHostFragment.findNavController(t).navigate(R.id.action_cartFragment_to_restaurantListFragment, args, null)
    }
}

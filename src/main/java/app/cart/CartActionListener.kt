package app.cart

import androidx.navigation.fragment.NavHostFragment
import alvotor.mobile.android.screens.cart.CartFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * The cart's kinds of the app's merged listener `app.dashboard.ActionListener` (still pending),
 * under the same (target, id) shape: accept 0 after a removal goes back when the cart is empty and
 * reloads it otherwise; run 0 and 1 hide the loading.
 */
class CartActionListener(private val target: Any, private val id: Int) : Consumer<Any?>, Action {

    override fun accept(obj: Any?) {
        val cartFragment = target as CartFragment
        if (cartFragment.viewModel.cartRepository.cart.totalItems == 0) {
            NavHostFragment.findNavController(cartFragment).navigateUp()
            return
        }
        cartFragment.refreshCart()
    }

    override fun run() {
        (target as CartFragment).hideLoading()
    }
}

/*
 * Exposes the repository's cart to the UI in two ways: as LiveData fed by the repository's cart
 * relay, and as a cart snapshot that is read afresh on each access.
 */
package alvotor.mobile.android.navigation.restaurants

import androidx.lifecycle.LiveData
import app.ui.BaseViewModel
import app.callbacks.CartRepository
import livedata.LiveDataUtils.fromObservable as liveDataFrom
import app.base2.UserSession
import alvotor.mobile.android.data.model.Cart

class CartViewModel(
    val session: UserSession,
    val cartRepository: CartRepository
) : BaseViewModel() {
    val cartLiveData: LiveData<Cart> = liveDataFrom {
        cartRepository.cartRelay
    }
    val cart: Cart get() = cartRepository.cart
}

package alvotor.mobile.android.screens.cart

import io.reactivex.functions.Action

/**
 * Ends a cart load (kind 0): the next request may start, the loading and the pull-to-refresh
 * spinner go.
 */
class CartLoadingAction(private val fragment: CartFragment, private val kind: Int) : Action {

    override fun run() {
        fragment.requestInFlight = false
        fragment.hideLoading()
        fragment.view?.let { fragment.binding.swipeRefreshLayout.isRefreshing = false }
    }
}

package app.addresslist.handlers

import app.callbacks.CartResetMapper
import subscribe.subscribeBy
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel

// On confirmation, resets to Idle, clears the session and the cart, then sends the UI event
class ClearDeliveryAction(val viewModel: DeliveryViewModel, val deliveryUiEvent: DeliveryUiEvent) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // A false answer does nothing: state, session and cart stay as they were.
        if (it) {
            viewModel.mutableState.value = DeliveryViewState.Idle()
            viewModel.session.deliveryProfile = null
            viewModel.session.selectedTime = null

            val cartRepository = viewModel.cartRepository
            // The cart clear runs asynchronously. The UI event is sent only on success, and an
            // error sets Failed instead.
            val request = cartRepository.cartService.updateCart(mapOf("mode" to "clear"))
                .map(CartResetMapper(true, cartRepository))
                .toObservable()
            val disposable = request.subscribeBy(
                DeliveryErrorHandler(viewModel),
                onNext = SendUiEventAction(viewModel, deliveryUiEvent))
            // It is kept in the view model's disposables so it is disposed along with its
            // other subscriptions.
            viewModel.disposables.add(disposable)

        }
    }
}

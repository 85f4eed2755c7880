/*
 * Each run pushes the same UI event, fixed at construction, to the view model's address subject,
 * ignoring its Unit argument.
 */
package app.addresslist.handlers

import alvotor.mobile.android.screens.addresslist.DeliveryViewModel

//Send specified Event
class SendUiEventAction(val viewModel: DeliveryViewModel, val deliveryUiEvent: DeliveryUiEvent) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.addressSubject.onNext(deliveryUiEvent)
    }
}

package app.addresslist.handlers

import app.logging.Logger
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel

// Logs the error and moves the view state to Failed
class DeliveryErrorHandler(val viewModel: DeliveryViewModel) : (Throwable) -> Unit {
    /**
     * Any Throwable, including a failed cart clear, ends in Failed.
     */
    override fun invoke(e: Throwable) {
        Logger.instance.d(e)
        viewModel.mutableState.value = DeliveryViewState.Failed(e)
    }
}

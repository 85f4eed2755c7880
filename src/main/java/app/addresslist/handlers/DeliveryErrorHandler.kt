package app.addresslist.handlers

import timber.log.Timber as Logger
import alvotor.mobile.android.screens.addresslist.DeliveryViewModel

// Logs the error and moves the view state to Failed
class DeliveryErrorHandler(val viewModel: DeliveryViewModel) : (Throwable) -> Unit {
    /**
     * Any Throwable, including a failed cart clear, ends in Failed.
     */
    override fun invoke(e: Throwable) {
        Logger.e(e)
        viewModel.mutableState.value = DeliveryViewState.Failed(e)
    }
}
